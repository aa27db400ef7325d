/*
 * Payment channel that hands the work to a separate activity: pay keeps the callback in a static
 * field and starts the pay activity with the code and price.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.activity.LinkSms3KActivity;
import com.billing.sdkplus.callback.DoPayCallback;

/**
 * 联动短信计费渠道（sdkId "22"），支付在 LinkSms3KActivity 中进行
 */
public final class LinkSmsPayChannel extends PayChannel {
	private static DoPayCallback callback;

	public static DoPayCallback getCallback() {
		return callback;
	}

	@Override
	public final void initSdk(Activity activity) {
	}

	@Override
	public final void pay(Activity activity, String payCode, String price, DoPayCallback callback) {
		// Each pay overwrites the stored callback, so getCallback only reaches the latest call's
		// callback.
		LinkSmsPayChannel.callback = callback;
		startPayActivity(activity, payCode, price, LinkSms3KActivity.class);
	}

	@Override
	public final void exit(Context context) {
	}
}
