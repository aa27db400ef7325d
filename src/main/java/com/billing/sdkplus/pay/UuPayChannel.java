/*
 * Connects the PayChannel contract to AppConnect. pay stores the caller's callback, then either
 * calls payProps directly or, in pay mode "1", shows the shared dialog with channel "9", whose Buy
 * button calls payProps. payProps starts a props fee with a UuPayFeeCallback that reports the
 * result. initSdk and payProps read different id/key pairs from AppConfig.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.loft.single.sdk.pay.AppConnect;
import com.loft.single.sdk.pay.type.FeeType;

/**
 *
 * uupay渠道
 *
 */
public class UuPayChannel extends PayChannel {
	/**
	 * Kept static so UuPayFeeCallback and PayCancelListener can reach it. Each pay() call replaces
	 * it, so results go only to the latest caller. It is null until pay() has run once.
	 */
	private static DoPayCallback callback;
	static final String TAG = UuPayChannel.class.getName();

	public static DoPayCallback getCallback() {
		return callback;
	}

	/**
	 * price is trimmed and parsed as an int amount. order is only carried to UuPayFeeCallback,
	 * which reports it in the payCode position of the result.
	 */
	public static void payProps(Activity context, String price, String order,
			String payCode) {
		AppConfig appConfig = new AppConfig(context);
		String appId = appConfig.getUuPayId();
		String appKey = appConfig.getUuPayKey();
		AppConnect.getInstance(context).pay(
				appId,
				payCode,
				Integer.valueOf(price.trim()),
				FeeType.FEE_TYPE_PROPS,
				appKey,
				null,
				new UuPayFeeCallback(price,
						order, context), null);
	}

	@Override
	public final void initSdk(Activity activity) {
		Logger.log(TAG, "初始化uupay!");
		AppConfig appConfig = new AppConfig(activity);
		String appId = appConfig.getUuAppId();
		String appKey = appConfig.getUuAppKey();
		AppConnect.getInstance(activity).initSdk(appId, appKey);
	}

	@Override
	public final void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback) {
		UuPayChannel.callback = callback;
		AppConfig appConfig = new AppConfig(activity);
		String price = appConfig.getPrice(payCode);
		String payMode = appConfig.getPayMode();
		// The dialog path shows the configured price for this payCode, while the direct path
		// passes the amount argument.
		if (payMode.equals("1"))
			showPayDialog(activity, payCode, "", appConfig.getProductName(payCode), price, "9");
		else {
			payProps(activity, amount, "", payCode);
		}
	}

	@Override
	public final void exit(Context context) {
		Logger.log(TAG, "停止uupay！");
		AppConnect.getInstance(context).finalize();
	}

}
