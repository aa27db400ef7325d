/*
 * Login dialog confirm button that is also its own login callback: a click sends the typed name to
 * BillingPlus, and the result comes back to onLoginResult as a toast.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.plus.BillingPlus;

/** 登录对话框的确认：用输入的用户名登录并提示结果 */
final class LoginConfirmListener implements DialogInterface.OnClickListener, LoginCallback {
	private FeeActivity activity;
	private EditText nameInput;

	LoginConfirmListener(FeeActivity activity, EditText nameInput) {
		this.activity = activity;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Reads the field at click time, not when the listener is built.
		BillingPlus.getInstance().login(activity, nameInput.getText().toString(), this);
	}

	@Override
	public void onLoginResult(String code, KWUser user, String msg) {
		activity.showToast("登录结果:" + code + "," + msg + (user == null ? "" : ",用户ID:" + user.getUserId()));
	}
}
