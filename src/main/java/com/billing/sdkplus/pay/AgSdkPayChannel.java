/*
 * Delegates initialization, payment and exit unchanged to MultiCarrierPayChannel and logs a line
 * before each step, so it routes by SIM type exactly as that class does. All three overrides are
 * final, so subclasses cannot change this delegation.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;

/**
 * AGSDK，调用三网计费
 */
public class AgSdkPayChannel extends MultiCarrierPayChannel {
	private static final String TAG = AgSdkPayChannel.class.getName();

	@Override
	public final void initSdk(Activity activity) {
		Logger.log(TAG, "AGSDK调用三网的初始化");
		super.initSdk(activity);
	}

	@Override
	public final void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback) {
		Logger.log(TAG, "AGSDK调用三网的支付");
		super.pay(activity, payCode, amount, callback);
	}

	@Override
	public final void exit(Context context) {
		Logger.log(TAG, "AGSDK调用三网的退出");
		super.exit(context);
	}

}
