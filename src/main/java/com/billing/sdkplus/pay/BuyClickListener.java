/*
 * Handles the Buy button of the dialog built by PayChannel.showPayDialog. The payChannel string
 * fixed when the dialog was built picks the adapter that starts the payment, and the dialog closes
 * afterwards.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class BuyClickListener implements View.OnClickListener {
	private String payChannel;
	private Activity activity;
	private String price;
	private String order;
	private String productName;
	private String paycode;
	private String payMode;
	private Dialog dialog;

	BuyClickListener(String payChannel, Activity activity,
			String price, String order, String productName, String paycode,
			String payMode, Dialog dialog) {
		this.payChannel = payChannel;
		this.activity = activity;
		this.price = price;
		this.order = order;
		this.productName = productName;
		this.paycode = paycode;
		this.payMode = payMode;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// A channel value that matches no branch starts no payment and only closes the dialog.
		if ("13".equals(payChannel)) {
			LeYiFuAdapter.payWithAppTache(activity, price, order, productName);
		} else if ("9".equals(payChannel)) {
			UuPayChannel.payProps(activity, price, paycode, paycode);
		} else if ("21".equals(payChannel)) {
			TalletecAdapter.payWithDwPay(activity, price, order, paycode);
		} else if ("17".equals(payChannel)) {
			// For "17" in confirm mode "2", the first click sets the shared confirmState to 2 and
			// opens a second dialog whose text depends on that state. The next Buy click then
			// reaches sysPay.
			if (payMode.equals("2") && PayChannel.confirmState == 1) {
				// 首次确认后再弹出二次确认对话框
				PayChannel.confirmState = 2;
				PayChannel.showPayDialog(activity, paycode, order, productName, price,
						"17");
			} else {
				SysPayChannel.sysPay(activity, price, productName);
			}
		}
		// dismiss() does not fire the dialog's OnCancelListener, so a Buy click never reports a
		// cancel. In the "17" second-step case this closes the first dialog while the new one
		// stays open.
		dialog.dismiss();
	}

}
