/*
 * Reports a dismissed exchange-code dialog to the verify callback as code "5", with an empty
 * message and a null third argument, so the caller learns that verification was abandoned.
 */
package com.billing.sdkplus.plus;

import android.content.DialogInterface;

import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.util.Logger;

/** 用户取消兑换码验证 */
final class ExchangeCancelListener implements
		DialogInterface.OnCancelListener {
	
	private BillingPlus billingPlus;
	private VerifyCallback verifyCallback;
	
	ExchangeCancelListener(BillingPlus billingPlus,
			VerifyCallback verifyCallback) {
		
		this.verifyCallback = verifyCallback;
	}

	

	@Override
	public final void onCancel(DialogInterface dialog) {
		Logger.log(BillingPlus.TAG, "取消兑换码验证！");
		verifyCallback.verifyResult("5",
				"", null);
	}

}
