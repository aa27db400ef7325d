/*
 * Connects the PayChannel contract to the GameInterface billing SDK. initSdk initializes the SDK.
 * pay maps the app payCode to the SDK code from AppConfig and starts billing with a
 * CmgamePayCallback, which reports the result.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;

public class CmgamePayChannel extends PayChannel {

	static final String TAG = CmgamePayChannel.class.getName();

	@Override
	public final void initSdk(final Activity activity) {
		GameInterface.initializeApp(activity);
	}

	@Override
	public final void pay(Activity activity, String payCode,
			String amount, DoPayCallback callback) {
		AppConfig appConfig = new AppConfig(activity);
		String sdkCode = appConfig.getSdkCode(payCode);
		CmgamePayCallback payCallback = new CmgamePayCallback(this,
				callback, amount, payCode, activity);
		GameInterface.doBilling(activity, true, true, sdkCode, null,
				payCallback);

	}

	/**
	 * exit does no work for this channel, so the SDK is not shut down here.
	 */
	@Override
	public final void exit(Context context) {

	}
}
