/*
 * Tests the HelloCpp game activity with Robolectric. Its start-up records Baidu statistics calls
 * and sends one server report of type 1. The static myclass methods drive pay, which ends in a
 * native payfinish call and a toast, and event reports with ids 1047 to 1059. The back key opens a
 * dialog that finishes the activity only through its positive button.
 */
package com.qh.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.billing.sdkplus.TestSupport;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {
	private SdkServer server;
	private HelloCpp game;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		// The server starts first, so the start-up report reaches this test's server.
		game = Robolectric.buildActivity(HelloCpp.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	@Test
	public void startsWithBaiduStatsAndTheSdk() throws Exception {
		assertTrue(StandIn.calls.contains("mobstat.StatService.setAppChannel 最萌射击 true"));
		assertTrue(StandIn.calls.contains("mobstat.StatService.onResume"));
		TestSupport.await(() -> server.reports().size() == 1);
		assertEquals("1", server.reports().get(0).get("type"));
	}

	@Test
	public void payFinishesNativelyWithTheResult() throws Exception {
		myclass.topay(1);
		// The pay result is posted to the main looper, so idling is needed before the recorded
		// payfinish and the toast can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StandIn.calls.contains("payfinish 2190"));
		assertTrue(ShadowToast.showedToast("支付失败"));

		StandIn.paid = true;
		myclass.topay(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(StandIn.calls.contains("payfinish 1991"));
		assertTrue(StandIn.calls.contains("mobstat.StatService.onEvent pay2 buy3kw 1"));
		assertTrue(ShadowToast.showedToast("支付成功"));
		// Type 4 is awaited first, so the type 3 report for product 895 is already there when it
		// is checked.
		TestSupport.await(() -> server.reports().stream().anyMatch(r -> "4".equals(r.get("type"))));
		assertTrue(server.reports().stream().anyMatch(r -> "3".equals(r.get("type")) && "895".equals(r.get("pay_code"))));
	}

	@Test
	public void statsBridgesReportEvents1047To1059() throws Exception {
		myclass.shopitem(1);
		myclass.gameshopitem(2);
		myclass.xiaohaoitem(3);
		myclass.zhupaoup(4);
		myclass.zhuangjiaup(5);
		myclass.lvdaiup(6);
		myclass.xinpian(7);
		myclass.ingame(8);
		myclass.fuhuo(9);
		myclass.guankatongguolv(10);
		myclass.guoguanxingshu(11);
		myclass.xiaofeiguanka(12);
		myclass.libaotongji(13);
		// 13 events plus the start-up report make 14.
		TestSupport.await(() -> server.reports().size() == 14);
		for (int i = 1; i <= 13; i++) {
			// Call i reports event 1046+i with param i. For example, shopitem(1) gives 1047 with
			// "1", and libaotongji(13) gives 1059. Any order of arrival is accepted.
			final String event = String.valueOf(1046 + i), value = String.valueOf(i);
			assertTrue(event, server.reports().stream().anyMatch(
					(Map<String, String> r) -> "5".equals(r.get("type")) && event.equals(r.get("event_id"))
							&& value.equals(r.get("event_param"))));
		}
	}

	@Test
	public void backKeyAsksBeforeExiting() {
		// onKeyDown returns false and only opens the dialog. The negative button leaves the
		// activity running.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SDK退出", ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
	}
}
