/*
 * Dialog button listener that only dismisses the dialog it belongs to.
 */
package com.billing.sdkplus.plus;

import android.content.DialogInterface;

/** 兑换码对话框的取消按钮：只关闭对话框 */
final class ExchangeDismissListener implements DialogInterface.OnClickListener {

	ExchangeDismissListener(BillingPlus billingPlus) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
