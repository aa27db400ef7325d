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
	 * The price is trimmed and parsed as an integer. Non-numeric text throws NumberFormatException
	 * before the SDK is called.
	 */
	public static void payProps(Activity context, String price, String order,
			String mPayCode) {
		AppConfig appConfig = new AppConfig(context);
		String uu_appid = appConfig.getUuPayId();
		String uu_appkey = appConfig.getUuPayKey();
		AppConnect.getInstance(context).pay(
				uu_appid,
				mPayCode,
				Integer.valueOf(price.trim()),
				FeeType.FEE_TYPE_PROPS,
				uu_appkey,
				null,
				new UuPayFeeCallback(price,
						order, context), null);
	}

	@Override
	public final void initSdk(Activity activity) {
		Logger.log(TAG, "初始化uupay!");
		AppConfig appConfig = new AppConfig(activity);
		String uu_appid = appConfig.getUuAppId();
		String uu_appkey = appConfig.getUuAppKey();
		AppConnect.getInstance(activity).initSdk(uu_appid, uu_appkey);
	}

	@Override
	public final void pay(Activity activity, String payCode, String order,
			DoPayCallback callback) {
		UuPayChannel.callback = callback;
		AppConfig appConfig = new AppConfig(activity);
		String price = appConfig.getPrice(payCode);
		String payMode = appConfig.getPayMode();
		// Pay mode "1" shows the confirm dialog first, and its buy button leads to payProps. Any
		// other mode pays at once.
		if (payMode.equals("1"))
			showPayDialog(activity, payCode, "", appConfig.getProductName(payCode), price, "9");
		else {
			payProps(activity, order, "", payCode);
		}
	}

	@Override
	public final void exit(Context context) {
		Logger.log(TAG, "停止uupay！");
		AppConnect.getInstance(context).finalize();
	}

}
