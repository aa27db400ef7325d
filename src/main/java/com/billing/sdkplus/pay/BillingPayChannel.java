/*
 * Bills through BillingSDK. initSdk initialises the SDK and sets the game name from AppConfig and
 * a fixed service phone. pay sends the AppConfig-mapped pay code to startPay with a
 * BillingPayListener that reports the result. exit does nothing.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;

import mobi.shoumeng.sdk.billing.BillingSDK;

/**
 * BillingSDK计费的实现
 */
public class BillingPayChannel extends PayChannel {
	final static String logTag = BillingPayChannel.class.getName();

	@Override
	public final void initSdk(Activity context) {
		// The game name shown by the SDK comes from AppConfig, not from the caller.
		AppConfig appConfig = new AppConfig(context);
		String gameName = appConfig.getGameName();
		BillingSDK billingSDK = BillingSDK.getInstance(context);
		billingSDK.init();
		billingSDK.setGameName(gameName);
		billingSDK.setServicePhone("000-00000000");
	}

	@Override
	public final void pay(Activity activity, final String payCode,
			final String amount, final DoPayCallback callback) {
		AppConfig appConfig = new AppConfig(activity);
		String realPaycode = appConfig.getRealPayCode(payCode);
		// The SDK is given the code mapped by getRealPayCode. The listener passes amount and the
		// caller's payCode back to DoPayCallback.
		BillingSDK.getInstance(activity).startPay(activity, realPaycode,
				new BillingPayListener(this, callback, amount, activity,payCode));
	}

	@Override
	public final void exit(Context context) {
	}
}
