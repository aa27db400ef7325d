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
	private String orderId;
	private Activity activity;
	private String payType;

	BillingPayListener(BillingPayChannel billingPayChannel,
			DoPayCallback callback, String orderId, Activity activity,
			String payType) {
		this.callback = callback;
		this.orderId = orderId;
		this.activity = activity;
		this.payType = payType;
	}

	@Override
	public void onTransactionError(int resultCode, String memo) {
		Logger.debug(BillingPayChannel.logTag, "计费失败");
		callback.doPayResult("1", orderId, payType);
		PayChannel.reportPayResult(activity, "1");
	}

	@Override
	public void onTransactionFinished(PaymentMethod payMethod, String payResult,
			double payMoney) {
		Logger.debug(BillingPayChannel.logTag, "计费成功");
		callback.doPayResult("0", orderId, payType);
		PayChannel.reportPayResult(activity, "0");
	}

}
