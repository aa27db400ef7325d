/*
 * Receives the ZYIPayResultListener outcome of one ZyPayChannel.pay call and maps it to this SDK's
 * codes: onSuccess to "0", onCanceled to "2" and onFailed to "1". Each handler ignores the sdkCode
 * argument and passes the captured price and app payCode to the caller's callback. It then calls
 * PayChannel.reportPayResult, which shows the toast and, on success, starts the report upload.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;
import com.gametowin.cn.helper.ZYIPayResultListener;

final class ZyPayResultListener extends ZYIPayResultListener {
	private DoPayCallback callback;
	private String price;
	private String payCode;
	private Activity ctx;
	private ZyPayChannel zyPayChannel;

	ZyPayResultListener(ZyPayChannel zyPayChannel, DoPayCallback callback,
			String price, String payCode, Activity ctx) {
		this.callback = callback;
		this.price = price;
		this.payCode = payCode;
		this.ctx = ctx;
	}

	@Override
	public void onSuccess(String sdkCode) {
		Logger.log(ZyPayChannel.TAG, "计费成功");
		callback.doPayResult("0", price, payCode);
		PayChannel.reportPayResult(ctx, "0");
	}

	@Override
	public void onCanceled(String sdkCode) {
		Logger.log(ZyPayChannel.TAG, "取消支付");
		callback.doPayResult("2", price, payCode);
		PayChannel.reportPayResult(ctx, "2");
	}

	@Override
	public void onFailed(String sdkCode) {
		Logger.log(ZyPayChannel.TAG, "计费失败");
		callback.doPayResult("1", price, payCode);
		PayChannel.reportPayResult(ctx, "1");
	}

}
