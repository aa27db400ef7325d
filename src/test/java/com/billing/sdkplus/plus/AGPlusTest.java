/*
 * Robolectric tests drive the AGPlus singleton and check the SDK calls it makes, in order, through
 * StandIn.calls. The lifecycle test also checks the crash listener's answer, the one activation
 * report the server gets, and the exit toast. Only that test starts a server, so in the other test
 * server stays null when tearDown passes it on.
 */
package com.billing.sdkplus.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.billing.sdkplus.TestSupport;
import com.tencent.agsdk.api.AGSDKApi;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class AGPlusTest {
	private SdkServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	@Test
	public void lifecycleReachesAgsdkPushAndBilling() throws Exception {
		server = TestSupport.startServer();
		AGPlus plus = AGPlus.getInstance();
		plus.onCreate(activity);
		// The listener AGPlus registers during onCreate must already answer "finished" when
		// onCreate returns.
		assertEquals("finished", AGSDKApi.listener.OnCrashExtMessageNotify());
		// The report is awaited rather than read at once. After the wait, get(0) is the activation
		// report.
		TestSupport.await(() -> server.reports().size() == 1);
		assertEquals("28", server.reports().get(0).get("sdk_id"));
		plus.onResume(activity);
		plus.onPause(activity);
		plus.onNewIntent(new Intent("open.notice"));
		plus.onStop(activity);
		plus.onDestroy(activity);
		// List equality also pins the order: push, stats and billing setup must all be recorded
		// inside onCreate, before AGSDKApi.onResume.
		assertEquals(Arrays.asList("AGSDKApi.onCreate", "AGSDKApi.setListener", "XGPushConfig.setAccessId 2100000001",
				"XGPushConfig.setAccessKey XG-KEY-1001", "XGPushManager.registerPush",
				"StatConfig.setAppKey MTA-KEY-1001", "StatConfig.setInstallChannel 3k_0001",
				"StatConfig.setDebugEnable false", "StatConfig.setAutoExceptionCaught true",
				"stat.StatService.startStatService MTA-KEY-1001 2.0.0", "GameInterface.initializeApp",
				"AGSDKApi.onResume", "stat.StatService.onResume", "AGSDKApi.onPause", "stat.StatService.onPause",
				"AGSDKApi.onNewIntent open.notice", "AGSDKApi.onStop", "AGSDKApi.onDestroy"), StandIn.calls);
		// Only the latest toast is read, so the exit text must be the last toast the calls above
		// show.
		assertEquals("SDK退出", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noticesAndSupportPage() {
		AGPlus.getInstance().showNotice("1");
		AGPlus.getInstance().hideNotice();
		// openURL takes no argument, so the support page it opens is fixed inside AGPlus.
		AGPlus.getInstance().openURL();
		assertEquals(Arrays.asList("AGSDKApi.showNotice 1", "AGSDKApi.hideScrollNotice",
				"WebViewManager.openUrl http://wekf.qq.com"), StandIn.calls);
	}
}
