/*
 * Turns BillingSDK results into the shared result codes: an error gives "1" and a finished
 * transaction gives "0". Each code is passed to the DoPayCallback with the stored price and pay
 * code, then reported through PayChannel.reportPayResult.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;

import mobi.shoumeng.sdk.billing.BillingSDKListener;
import mobi.shoumeng.sdk.billing.PaymentMethod;

/**
 * BillingSDK计费的回调
 */
final class BillingPayListener implements BillingSDKListener {
	private DoPayCallback callback;
	private String price;
	private Activity activity;
	private String payCode;

	BillingPayListener(BillingPayChannel billingPayChannel,
			DoPayCallback callback, String price, Activity activity,
			String payCode) {
		this.callback = callback;
		this.price = price;
		this.activity = activity;
		this.payCode = payCode;
	}

	@Override
	public void onTransactionError(int resultCode, String memo) {
		Logger.debug(BillingPayChannel.logTag, "计费失败");
		callback.doPayResult("1", price, payCode);
		PayChannel.reportPayResult(activity, "1");
	}

	@Override
	public void onTransactionFinished(PaymentMethod payMethod, String payResult,
			double payMoney) {
		Logger.debug(BillingPayChannel.logTag, "计费成功");
		// payResult and payMoney are not read; the reported price is the amount that was given to
		// pay.
		callback.doPayResult("0", price, payCode);
		PayChannel.reportPayResult(activity, "0");
	}

}
