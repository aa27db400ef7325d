/*
 * Handles the positive button of the exchange-code dialog. It reads the typed code from the
 * EditText and passes it, with the activity and callback, to the shared ExchangeCodeVerifier; the
 * verify result goes to verifyCallback and not through this class.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.exchange.ExchangeCodeVerifier;
import com.billing.sdkplus.util.Logger;

/** 确认兑换码 */
final class ExchangeCodeConfirmListener implements
		DialogInterface.OnClickListener {
	
	private BillingPlus billingPlus;
	private EditText codeInput;
	private Activity activity;
	private VerifyCallback verifyCallback;
	
	ExchangeCodeConfirmListener(BillingPlus billingPlus, EditText codeInput, Activity activity
			, VerifyCallback verifyCallback) {
		
		this.codeInput = codeInput;
		this.activity = activity;
		this.verifyCallback = verifyCallback;
	}

	

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The text is sent as typed, with no trimming or emptiness check, so an empty string
		// reaches the verifier unchanged.
		String inputCode = codeInput.getText().toString();
		Logger.log(BillingPlus.TAG, "开始兑换码验证！待验证的兑换码为：" + inputCode);
		ExchangeCodeVerifier.getInstance().verify(activity, inputCode, verifyCallback);
		// The dialog is closed after verify returns, on every click.
		dialog.dismiss();
	}

}
