/*
 * Robolectric tests that drive FeeActivity's buttons and text inputs against an SdkServer holding
 * one exchange code, GIFT1, and then check the toasts and server reports. setUp starts the server
 * before building the activity, and tearDown clears the server property, StandIn and the
 * BillingPlus singleton, so each test starts fresh. press and answer click a button or an
 * AlertDialog button, then run the main looper. Checks that need a server reply go through
 * TestSupport.await, because that reply comes back on a worker thread.
 */
package com.billing.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.tanke.benfengyu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FeeActivityTest {
	private SdkServer server;
	private ActivityController<FeeActivity> controller;
	private FeeActivity activity;

	@Before
	public void setUp() throws Exception {
		// The server has to be up, with its address in the system property, before setup, so that
		// the activity's launch report reaches it.
		server = TestSupport.startServer("GIFT1");
		controller = Robolectric.buildActivity(FeeActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	private void press(int button) {
		activity.findViewById(button).performClick();
		// Idling runs whatever the click posted, so toasts shown without a network round trip can
		// be checked straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Types into the dialog's input and presses one of its buttons. */
	private void answer(String text, int button) {
		// Uses the most recent AlertDialog and assumes its custom view is the EditText.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void awaitToast(String text) throws Exception {
		TestSupport.await(() -> ShadowToast.showedToast(text));
	}

	@Test
	public void startsWithItsButtonsAndInputs() throws Exception {
		int[] buttons = { R.id.pay_button, R.id.report_button, R.id.verify_button, R.id.login_button,
				R.id.score_button, R.id.leaderboard_button, R.id.random_name_button };
		for (int id : buttons) {
			assertEquals(Button.class, activity.findViewById(id).getClass());
		}
		// The three inputs have ids taken from R.string and R.style constants, so they are found
		// by those same constants.
		assertNotNull((EditText) activity.findViewById(R.string.app_name));
		assertNotNull((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppBaseTheme));
		assertNotNull((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppTheme));
		// Launching the activity sends exactly one report, of type 1.
		TestSupport.await(() -> server.reports().size() == 1);
		assertEquals("1", server.reports().get(0).get("type"));
	}

	@Test
	public void payWithAConfiguredAndAnUnknownCode() throws Exception {
		((EditText) activity.findViewById(R.string.app_name)).setText("894");
		press(R.id.pay_button);
		// The configured code 894 shows its price of 200, while the unknown code 999 below shows
		// null; both fail with status 1.
		assertTrue(ShadowToast.showedToast("支付失败:1,计费代码:894,价格:200"));
		((EditText) activity.findViewById(R.string.app_name)).setText("999");
		press(R.id.pay_button);
		assertTrue(ShadowToast.showedToast("支付失败:1,计费代码:999,价格:null"));
	}

	@Test
	public void reportsAnEvent() throws Exception {
		((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppBaseTheme)).setText("level");
		((EditText) activity.findViewById(com.unicom.dcLoader.R.style.AppTheme)).setText("7");
		press(R.id.report_button);
		// A custom event arrives as a type 5 report that carries the typed id and parameter.
		TestSupport.await(() -> server.reports().stream()
				.anyMatch(r -> "5".equals(r.get("type")) && "level".equals(r.get("event_id")) && "7".equals(r.get("event_param"))));
	}

	@Test
	public void verifiesAnExchangeCode() throws Exception {
		press(R.id.verify_button);
		// GIFT1 is the code the server was started with, so the check gives 0 and ok.
		answer("GIFT1", DialogInterface.BUTTON_POSITIVE);
		awaitToast("兑换码验证:0,ok");
	}

	@Test
	public void logsInUploadsScoresAndReadsTheLeaderboard() throws Exception {
		// These checks are made right after the press: scoring before login and logging in with an
		// empty name (code 12) are both refused without waiting for the server.
		press(R.id.score_button);
		assertEquals("用户未登录,请先登录!", ShadowToast.getTextOfLatestToast());
		press(R.id.login_button);
		answer("", DialogInterface.BUTTON_POSITIVE);
		assertEquals("登录结果:12,用户名为空!", ShadowToast.getTextOfLatestToast());
		press(R.id.login_button);
		answer("alice", DialogInterface.BUTTON_POSITIVE);
		// A successful login gives code 10 and user ID 1 from the server; after that, a further
		// login is refused as already logged in.
		awaitToast("登录结果:10,登录成功,用户ID:1");
		press(R.id.login_button);
		assertEquals("用户已登录!", ShadowToast.getTextOfLatestToast());

		press(R.id.score_button);
		answer("300", DialogInterface.BUTTON_POSITIVE);
		// Uploading 300 succeeds with 15 after a server reply, while 0 is refused at once with 14.
		awaitToast("上传分数:15,300,上传分数成功");
		press(R.id.score_button);
		answer("0", DialogInterface.BUTTON_POSITIVE);
		assertEquals("上传分数:14,0,上传分数必须大于0", ShadowToast.getTextOfLatestToast());

		press(R.id.leaderboard_button);
		// The leaderboard holds just the one score uploaded above, under the name that logged in.
		awaitToast("排行榜:19,[{\"uid\":\"1\",\"uname\":\"alice\",\"score\":300}]");
	}

	@Test
	public void makesARandomName() {
		press(R.id.random_name_button);
		// The name has to be at least 40 characters long, all from the URL-safe Base64 alphabet.
		assertTrue(ShadowToast.getTextOfLatestToast().matches("生成随机用户名:[A-Za-z0-9_-]{40,}"));
	}

	@Test
	public void pageCallsReachTheSdk() {
		// calls is cleared first so that only the lifecycle steps below count: three
		// stat.StatService.on calls in all, and an exit toast once the activity is destroyed.
		StandIn.calls.clear();
		controller.pause().resume().pause().stop().destroy();
		assertEquals(3, StandIn.calls.stream().filter(c -> c.startsWith("stat.StatService.on")).count());
		assertEquals("SDK退出", ShadowToast.getTextOfLatestToast());
	}
}
