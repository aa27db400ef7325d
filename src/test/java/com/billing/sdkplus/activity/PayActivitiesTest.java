/*
 * Tests for channels whose pay goes through an activity. doPay makes the host start a pay activity
 * that carries mPaycode and payPrice. That activity may start an SDK screen for a result, which
 * sdkAnswers builds and feeds back through receiveResult. The first test runs channels 13, 22, 23
 * and 26 both unpaid and paid, and also covers the quick-pay dialog's cancel and back for 13. The
 * second test calls Joy73PayListener directly and gives the pay activity for 26 a result bundle.
 */
package com.billing.sdkplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.billing.sdkplus.pay.PayTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class PayActivitiesTest extends PayTestBase {

	/** Pays through doPay and builds the pay activity that the channel started. */
	private Activity payActivity(String sdkId) throws Exception {
		pay(sdkId);
		Intent started = shadowOf(host).getNextStartedActivity();
		// Both extras are strings: the game's pay code and its configured price.
		assertEquals("894", started.getStringExtra("mPaycode"));
		assertEquals("200", started.getStringExtra("payPrice"));
		return start(started);
	}

	/** The next start for a result (Robolectric lists plain starts there too, with code -1). */
	private static ShadowActivity.IntentForResult asked(Activity a) {
		ShadowActivity.IntentForResult next;
		do {
			// Each call takes an entry off the queue, so the plain starts skipped here (request
			// code -1) are gone afterwards.
			next = shadowOf(a).getNextStartedActivityForResult();
		} while (next != null && next.requestCode < 0);
		return next;
	}

	/** The host's part for the SDK screen the pay activity started: run it, hand its result back. */
	private void sdkAnswers(Activity payActivity, String sdkClass) throws Exception {
		ShadowActivity.IntentForResult sdk = asked(payActivity);
		// A null class means this channel starts no SDK screen, so none may be waiting.
		if (sdkClass == null) {
			assertNull(sdk);
			return;
		}
		assertEquals(sdkClass, sdk.intent.getComponent().getClassName());
		Activity screen = start(sdk.intent);
		// The SDK screen has to finish during setup; its result code and intent then reach the pay
		// activity's onActivityResult.
		assertTrue(screen.isFinishing());
		shadowOf(payActivity).receiveResult(sdk.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
	}

	@Test
	public void payActivitiesStartTheSdkAndEndOnItsResult() throws Exception {
		// Each row holds an sdk_id and the SDK activity its pay activity should start; 23 starts
		// none.
		String[][] rows = { { "13", "com.astep.pay.AppTachePayActivity" },
				{ "22", "com.linktech.linksmspayment.LinkSMSMainActivity" }, { "23", null },
				{ "26", "com.estore.ui.CTEStoreSDKActivity" } };
		for (String[] row : rows) {
			for (boolean paid : new boolean[] { false, true }) {
				fresh();
				StandIn.paid = paid;
				Activity a = payActivity(row[0]);
				if ("13".equals(row[0])) { // LeYiFu asks first, in its quick-pay dialog
					Dialog d = shown();
					assertEquals("金币礼包,价格2元", view(d, "talletec_title").getText().toString());
					click(d, "talletec_buy");
				}
				// Only 23 has answered at this point, during its own creation; the others answer
				// only after the SDK result comes back.
				assertEquals(row[0] + results, row[1] == null, !results.isEmpty()); // Joy7 answers in onCreate
				sdkAnswers(a, row[1]);
				assertTrue(a.isFinishing());
				// Status 0 if paid and 1 if not, with price 200 and code 894 in both cases.
				expect(paid ? "0 200 894" : "1 200 894");
			}
		}
		// Cancel and back in 13's dialog both answer 2 and finish the pay activity.
		for (boolean back : new boolean[] { false, true }) { // LeYiFu's dialog: cancel and back
			fresh();
			Activity a = payActivity("13");
			if (back) {
				shown().onBackPressed();
			} else {
				click(shown(), "talletec_cancel");
			}
			expect("2 200 894");
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void activityListenersMapTheirCodes() throws Exception {
		Joy73KActivity joy = (Joy73KActivity) payActivity("23");
		// Channel 23 has already answered 1 while being created, before the direct listener calls
		// below.
		expect("1 200 894");
		// Each pair holds a code for finishPayProcess and the status the game then gets; every
		// call adds exactly one answer.
		String[][] codes = { { "-1", "2" }, { "0", "0" }, { "-3", "1" }, { "-2", "1" } };
		for (String[] c : codes) {
			new Joy73PayListener(joy).finishPayProcess(Integer.parseInt(c[0]));
			expect(c[1] + " 200 894");
		}
		fresh();
		Activity sms = payActivity("26"); // Sms3K: the SDK's resultCode 3 is a cancel
		Intent asked = asked(sms).intent;
		Bundle answer = new Bundle();
		answer.putInt("resultCode", 3);
		// The result code is RESULT_OK, yet the bundle's resultCode of 3 decides the answer, which
		// is status 2.
		shadowOf(sms).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtras(answer));
		expect("2 200 894");
	}
}
