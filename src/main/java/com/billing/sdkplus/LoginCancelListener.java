/*
 * Cancel button of the login dialog; it only shows a toast and never starts a login.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

/** 登录对话框的取消 */
final class LoginCancelListener implements DialogInterface.OnClickListener {
	private FeeActivity activity;

	LoginCancelListener(FeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showToast("取消登录");
	}
}
