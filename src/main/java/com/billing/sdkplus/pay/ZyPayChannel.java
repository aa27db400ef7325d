package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.gametowin.cn.helper.ZYCommonSDKInterface;

public class ZyPayChannel extends PayChannel {
	static final String TAG = ZyPayChannel.class.getName();

	@Override
	public final void initSdk(Activity activity) {
		ZYCommonSDKInterface.onInit(activity);
	}

	@Override
	public final void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback) {
		AppConfig appConfig = new AppConfig(activity);
		// The config maps the app's payCode to the SDK code. The listener keeps the app's own
		// payCode and amount for the result.
		String sdkCode = appConfig.getSdkCode(payCode);
		ZyPayResultListener payResultListener = new ZyPayResultListener(this,
				callback, amount, payCode, activity);
		ZYCommonSDKInterface.pay(activity, sdkCode, payResultListener);
	}

	/**
	 * Nothing to release for this channel on exit.
	 */
	@Override
	public final void exit(Context context) {

	}

}
