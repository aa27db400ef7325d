/*
 * Runs when the pay dialog is cancelled, for example by the Cancel button. It reports result "2"
 * to the static callback of the adapter named by payChannel, then shows the cancel toast.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnCancelListener {
	private String payChannel;
	private Activity activity;
	private String price;
	private String paycode;

	PayCancelListener(String payChannel, Activity activity,
			String price, String paycode) {
		this.payChannel = payChannel;
		this.activity = activity;
		this.price = price;
		this.paycode = paycode;

	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Each getCallback() returns the DoPayCallback that adapter stored last, so it must be set
		// before the dialog is cancelled.
		if ("13".equals(payChannel)) {
			// For "13", the hosting activity is finished before the callback runs.
			activity.finish();
			LeYiFuAdapter.getCallback().doPayResult(
					"2", price, paycode);
		} else if ("9".equals(payChannel)) {
			UuPayChannel.getCallback().doPayResult("2",
					price, paycode);
		} else if ("21".equals(payChannel)) {
			TalletecAdapter.getCallback().doPayResult(
					"2", price, paycode);
		} else if ("17".equals(payChannel)) {
			SysPayChannel.getCallback().doPayResult("2",
					price, paycode);
		}
		// This runs for every channel value, even one that matches no branch above.
		PayChannel.reportPayResult(activity, "2");
	}

}
