/*
 * Turns the payment SDK's integer result into this package's string result codes: 0 becomes "0"
 * (success), -1 becomes "2" (cancelled), and -3 or any other value becomes "1" (failed). Each case
 * passes that code, with the activity's payPrice and payCode, to the adapter callback and to
 * reportPayResult.
 */
package com.billing.sdkplus.activity;

import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.pay.Joy7Adapter;

import mobi.joy7.sdk.OnPayProcessListener;

/***
 * Joy7支付计费结果回调
 */
final class Joy73PayListener implements OnPayProcessListener {
	private Joy73KActivity activity = null;
	
	Joy73PayListener(Joy73KActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void finishPayProcess(int resultCode) {
		// The activity is finished first, but its payPrice and payCode fields are still read
		// afterwards, since finish() does not clear instance fields.
		activity.finish();
		switch (resultCode) {
		case -1:
			Logger.debug(Joy73KActivity.logTag, "取消支付");
			Joy7Adapter.getCallback().doPayResult("2", activity.payPrice,
					activity.payCode);
			Joy7Adapter.reportPayResult(activity, "2");
			break;
		case 0:
			Logger.debug(Joy73KActivity.logTag, "支付成功");
			Joy7Adapter.getCallback().doPayResult("0", activity.payPrice,
					activity.payCode);
			Joy7Adapter.reportPayResult(activity, "0");
			break;
		case -3:
			Logger.debug(Joy73KActivity.logTag, "支付失败");
			Joy7Adapter.getCallback().doPayResult("1", activity.payPrice,
					activity.payCode);
			Joy7Adapter.reportPayResult(activity, "1");
			break;
		default:
			Logger.debug(Joy73KActivity.logTag, "其他原因导致支付失败!");
			Joy7Adapter.getCallback().doPayResult("1", activity.payPrice,
					activity.payCode);
			Joy7Adapter.reportPayResult(activity, "1");
			break;
		}
	}
}
