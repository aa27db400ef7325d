/*
 * Turns the GameInterface billing result for one payment into this SDK's result codes. It passes
 * each result to the caller's DoPayCallback and then to PayChannel.reportPayResult, using the
 * price and app payCode captured at construction.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;

final class CmgamePayCallback implements GameInterface.IPayCallback {
	private DoPayCallback callback;
	private String price;
	private String payCode;
	private Activity ctx;
	private CmgamePayChannel cmgamePayChannel;

	CmgamePayCallback(CmgamePayChannel cmgamePayChannel,
			DoPayCallback callback, String price, String payCode, Activity ctx) {
		this.callback = callback;
		this.price = price;
		this.payCode = payCode;
		this.ctx = ctx;
	}

	@Override
	public void onResult(int resultCode, String billingIndex, Object obj) {
		// Result 1 maps to "0" (success) and 3 maps to "2" (cancel). Every other code, including
		// unknown ones, maps to "1" (failure).
		switch (resultCode) {

		case 1:
			Logger.log(CmgamePayChannel.TAG, "计费成功");
			callback.doPayResult("0", price,
					payCode);
			PayChannel.reportPayResult(ctx, "0");
			break;
		case 3:
			Logger.log(CmgamePayChannel.TAG,
					"计费取消");
			callback.doPayResult("2", price,
					payCode);
			PayChannel.reportPayResult(ctx, "2");
			break;
		default:
			Logger.log(CmgamePayChannel.TAG,
					"计费失败");
			callback.doPayResult("1", price,
					payCode);
			PayChannel.reportPayResult(ctx, "1");
		}

	}

}
