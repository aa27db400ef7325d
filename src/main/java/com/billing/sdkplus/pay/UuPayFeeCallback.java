/*
 * Receives AppConnect fee events for one payProps call. It forwards the outcome to UuPayChannel's
 * stored callback and then to PayChannel.reportPayResult, using the price and order captured at
 * construction. onStart and onResult ignore their events. Cancels are reported by
 * PayCancelListener, not here.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.util.Logger;
import com.loft.single.sdk.pay.FeeCallBack;

/**
 * Only onError ("1") and onSuccess ("0") finish an order. getCallback() must already be set by
 * UuPayChannel.pay(), or these calls fail on null.
 */
final class UuPayFeeCallback implements FeeCallBack

{
	private String price;
	private String order;
	private Activity ctx;

	UuPayFeeCallback(String price, String order, Activity ctx) {
		this.price = price;
		this.order = order;
		this.ctx = ctx;
	}

	@Override
	public void onError(int errorType, String msg) {
		Logger.log(UuPayChannel.TAG, "计费失败，errorType："
				+ errorType + "，msg：" + msg);
		// The order string goes where other channels pass the payCode.
		UuPayChannel.getCallback().doPayResult(
				"1", price,
				order);
		PayChannel.reportPayResult(
				ctx, "1");
	}

	@Override
	public void onResult(int resultCode, String byMethodName) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess() {
		Logger.log(UuPayChannel.TAG, "计费成功");
		UuPayChannel.getCallback().doPayResult(
				"0", price,
				order);
		PayChannel.reportPayResult(
				ctx, "0");
	}

}
