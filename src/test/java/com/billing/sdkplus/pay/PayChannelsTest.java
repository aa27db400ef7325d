/*
 * Robolectric tests of BillingPlus.doPay across the pay channels. The sdkId stored before each pay
 * selects the channel, StandIn.paid decides what the SDKs answer, and StandIn.calls records the
 * SDK calls made. Answers are checked through PayTestBase.expect, which wants exactly one
 * doPayResult and the matching toast. The tests cover listener-only channels, quick-pay confirm
 * dialogs, routing by SIM operator, the SkyPay path that needs a subscriber id, the rules
 * BillingPlus applies before any channel, and each listener's code mapping when it is called
 * directly.
 */
package com.billing.sdkplus.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;

import com.billing.sdkplus.TestSupport;
import com.billing.sdkplus.data.PayStateStore;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PayChannelsTest extends PayTestBase {
	/**
	 * This is the body text that channels 9 and 17 show in their dialog.
	 */
	private static final String TIP = "本次支付运营商代收，支付完成后会收到运营商游戏点数充值短信，此为正常短信。";

	@Test
	public void listenerOnlyChannelsAnswerUnpaidThenPaid() throws Exception {
		// fresh runs for each channel because the singleton picks its channel only once; within
		// one channel, the unpaid pay and then the paid pay reuse it.
		for (String id : new String[] { "2", "12", "24", "25", "27", "28", "31", "32" }) {
			fresh();
			pay(id);
			expect("1 200 894");
			StandIn.paid = true;
			pay(id);
			expect("0 200 894");
			// Each channel must also send a type 4 report carrying its pay code, price and sdk_id;
			// it arrives over HTTP, so the test polls for it.
			TestSupport.await(() -> server.reports().stream().anyMatch(r -> "4".equals(r.get("type"))
					&& "894".equals(r.get("pay_code")) && "200".equals(r.get("price")) && id.equals(r.get("sdk_id"))));
		}
	}

	@Test
	public void quickPayDialogsShowTheirTextAndPayOnBuyOnly() throws Exception {
		// Each row holds an sdk_id, the expected dialog title and the expected body; channel 21's
		// title is empty.
		String[][] rows = { { "9", "金币礼包,价格2元", TIP }, { "17", "30000800000101,价格2元", TIP }, { "21", "",
				"尊敬的用户，点击确认即同意购买金币礼包，信息费2元，需发送1条短信，2元/条（不含通信费）\n客服电话：4000000000。确认购买？" } };
		for (String[] row : rows) {
			fresh();
			pay(row[0]);
			Dialog d = shown();
			assertEquals(row[1], view(d, "talletec_title").getText().toString());
			assertEquals(row[2], view(d, "talletec_content").getText().toString());
			// Cancel closes the dialog and answers 2, and back does the same on a second pay.
			click(d, "talletec_cancel");
			assertFalse(d.isShowing());
			expect("2 200 894");
			pay(row[0]);
			shown().onBackPressed();
			expect("2 200 894");
			// Only Buy reaches the SDK, which then answers 0 or 1 according to StandIn.paid.
			for (boolean paid : new boolean[] { false, true }) {
				StandIn.paid = paid;
				pay(row[0]);
				d = shown();
				click(d, "talletec_buy");
				if ("17".equals(row[0])) { // confirm_mode "2": a second dialog before paying
					Dialog again = shown();
					assertNotSame(d, again);
					// Nothing has been answered yet; the second dialog must be confirmed first.
					assertTrue(results.isEmpty());
					assertEquals("是否确定购买？", view(again, "talletec_title").getText().toString());
					assertEquals("相关问题请咨询客服: 400-000-0000", view(again, "talletec_content").getText().toString());
					click(again, "talletec_buy");
				}
				expect(paid ? "0 200 894" : "1 200 894");
			}
			// UUPay's SDK gets the game's pay code and the price
			assertEquals(!"9".equals(row[0]), StandIn.calls.isEmpty());
			// Channel 9 is the only row that makes such calls, and each one must match exactly.
			assertTrue(StandIn.calls.stream().allMatch("AppConnect.pay 894 200"::equals));
		}
	}

	@Test
	public void multiCarrierRoutesBySimType() throws Exception {
		// These are the init calls of the three SIM routes; each run should make exactly one of
		// them.
		String mm = "SMSPurchase.smsInit", unicom = "Utils.initSDK 1", egame = "EgamePay.init";
		// Operator 46000 and an empty operator both take the SMSPurchase route, while 46001 and
		// 46003 take the other two routes.
		String[][] sims = { { "46000", mm }, { "", mm }, { "46001", unicom }, { "46003", egame } };
		for (String id : new String[] { "30", "18", "33", "34" }) {
			for (String[] sim : sims) {
				fresh();
				phone().setSimOperator(sim[0]);
				init(id);
				for (String sdk : new String[] { mm, unicom, egame }) {
					assertEquals(id + " " + sim[0] + " " + sdk, sdk.equals(sim[1]), StandIn.calls.contains(sdk));
				}
				// MobileAgent.init runs only when the route isn't SMSPurchase.
				assertEquals(!mm.equals(sim[1]), StandIn.calls.contains("MobileAgent.init 300008000001 3k_0001"));
				// Matrix.init is made for channel 18 alone, whatever the SIM.
				assertEquals("18".equals(id), StandIn.calls.contains("Matrix.init"));
				pay(id);
				expect("1 200 894");
				StandIn.paid = true;
				pay(id);
				expect("0 200 894");
				// Only MM's listener shows the configured success tip.
				assertEquals(mm.equals(sim[1]), ShadowToast.showedToast("购买成功，道具已发放"));
			}
		}
	}

	@Test
	public void skyPayFailsAtOnceWithoutSubscriberIdElseAnswersThroughItsHandler() throws Exception {
		// With no subscriber id on the phone yet, init skips SkyPayServer.init, and pay answers 1
		// at once, exactly once.
		init("16");
		pay("16");
		assertEquals(1, results.size());
		expect("1 200 894");
		assertFalse(StandIn.calls.contains("SkyPayServer.init"));
		phone().setSubscriberId("460001234567890");
		init("16");
		assertTrue(StandIn.calls.contains("SkyPayServer.init"));
		for (boolean paid : new boolean[] { false, true }) {
			StandIn.paid = paid;
			pay("16");
			// On this path the answer is posted through the handler, so nothing arrives until
			// expect idles the looper.
			assertTrue(results.isEmpty());
			expect(paid ? "0 200 894" : "1 200 894");
		}
	}

	@Test
	public void payRules() throws Exception {
		// The unknown code 999 has no price, so the answer is 1 with a null price, given before
		// any looper work.
		pay("2", "999");
		assertEquals("[1 null 999]", results.toString());
		fresh();
		pay("99"); // BillingPlus answers these itself: no reportPayResult
		// It answers 2 with the configured price, and shows no result toast.
		assertEquals("[2 200 894]", results.toString());
		for (String id : new String[] { "1", "6" }) { // charge nothing, answer nothing
			fresh();
			pay(id);
			idle();
			assertTrue(results.isEmpty());
			// The start toast is the only sign that pay ran.
			assertEquals("发起支付：894，200分", ShadowToast.getTextOfLatestToast());
		}
		fresh();
		// With the host finishing, even channel 2 answers 2 at once.
		host.finish();
		pay("2");
		assertEquals("[2 200 894]", results.toString());
	}

	@Test
	public void listenersMapTheirCodes() throws Exception {
		// SysPayListener, SmsPurchaseListener and PayResultHandler are given only the host, so the
		// code and price are stored for them first.
		PayStateStore.put(host, "mPaycode", "894", "active_type");
		PayStateStore.put(host, "payPrice", "200", "active_type");
		DuokuPayCallback duoku = new DuokuPayCallback(null, callback, "200", "894", host);
		SysPayListener sys = new SysPayListener(host);
		sys.setPayCallback(callback);
		UnicomPayListener unicom = new UnicomPayListener(null, callback, "200", "894", host);
		CmgamePayCallback cmgame = new CmgamePayCallback(null, callback, "200", "894", host);
		SmsPurchaseListener sms = new SmsPurchaseListener(host);
		sms.setCallback(callback);
		PayResultHandler sky = new PayResultHandler(host);
		sky.setPayCallback(callback);
		// Each case holds the status the game should get, or "" where the call must not answer at
		// all; the final handler case, sent with what 1 instead of 1000, is one of those.
		Object[][] cases = {
				{ "0", (Runnable) () -> duoku.onResponse("{\"function_status_code\":3010}") },
				{ "2", (Runnable) () -> duoku.onResponse("{\"function_status_code\":3012}") },
				{ "1", (Runnable) () -> duoku.onResponse("{\"function_status_code\":3014}") },
				{ "0", (Runnable) () -> sys.callback(0, null) },
				{ "2", (Runnable) () -> sys.callback(8001, null) },
				{ "1", (Runnable) () -> sys.callback(8013, null) },
				{ "0", (Runnable) () -> unicom.PayResult("001", 9, "") },
				{ "1", (Runnable) () -> unicom.PayResult("001", 2, "") },
				{ "2", (Runnable) () -> unicom.PayResult("001", 3, "") },
				{ "", (Runnable) () -> unicom.PayResult("001", 1, "") },
				{ "0", (Runnable) () -> cmgame.onResult(1, "", null) },
				{ "2", (Runnable) () -> cmgame.onResult(3, "", null) },
				{ "1", (Runnable) () -> cmgame.onResult(4, "", null) },
				{ "2", (Runnable) () -> new EgamePayListenerImpl(null, callback, "200", "894", host).payCancel(null) },
				{ "2", (Runnable) () -> new ZyPayResultListener(null, callback, "200", "894", host).onCanceled("") },
				{ "0", (Runnable) () -> sms.onBillingFinish(1001, new HashMap<String, String>()) },
				{ "1", (Runnable) () -> sms.onBillingFinish(1001, null) },
				{ "2", (Runnable) () -> sms.onBillingFinish(1201, null) },
				{ "1", (Runnable) () -> sms.onBillingFinish(1002, null) },
				{ "1", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1000, "msg_code=100&pay_status=101")) },
				{ "0", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1000, "msg_code=100&pay_status=102")) },
				{ "", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1000, "msg_code=100&pay_status=103")) },
				{ "2", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1000, "msg_code=101&error_code=503")) },
				{ "1", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1000, "msg_code=101&error_code=1")) },
				{ "", (Runnable) () -> sky.handleMessage(Message.obtain(sky, 1, "msg_code=100&pay_status=102")) } };
		for (Object[] c : cases) {
			// Clearing before each case leaves only that case's answer to check.
			results.clear();
			((Runnable) c[1]).run();
			if ("".equals(c[0])) {
				assertTrue(results.isEmpty());
			} else {
				expect(c[0] + " 200 894");
			}
		}
	}
}
