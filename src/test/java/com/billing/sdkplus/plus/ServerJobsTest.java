package com.billing.sdkplus.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.billing.sdkplus.TestSupport;
import com.billing.sdkplus.account.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private SdkServer server;
	private Activity activity;
	private final String[] result = new String[2];

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer("GIFT1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	@Test
	public void loginSavesTheServersUserId() throws Exception {
		BillingPlus.getInstance().login(activity, "alice", (code, user, msg) -> {
			result[0] = code;
			result[1] = user.getUserId();
		});
		TestSupport.await(() -> result[0] != null);
		assertEquals("10", result[0]);
		assertEquals("1", result[1]);
		assertTrue(BillingPlus.getInstance().isLoggedIn(activity));
		assertEquals("alice", AccountManager.getLocalUser(activity).getUserName());
	}
}
