/*
 * Bills by SMS through SMSPurchase. initSdk configures it with the app id, key and channel id from
 * AppConfig and then initialises it. pay maps the caller's pay code and pay count through
 * AppConfig before ordering. Each order gets its own SmsPurchaseListener that carries the
 * DoPayCallback.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;

import mm.sms.purchasesdk.SMSPurchase;

/**
 * MM短信计费的实现
 * 
 */
public class SmsPayChannel extends PayChannel {

	private static final String logTag = SmsPayChannel.class.getName();

	/**
	 * 调用SDK能力为用户进行短信计费。
	 * 
	 * @param activity
	 *            本次计费流程相关上下文信息。
	 * @param payCode
	 *            商品的计费代码。
	 * @param selectIndex
	 *            道具购买数量，仅写入日志。
	 * @param paycallback
	 *            计费结果回调。
	 */
	public static void payWithSms(Activity activity, String payCode,
			int selectIndex, DoPayCallback paycallback) {
		// A fresh listener per order keeps each call's callback separate from earlier ones.
		SmsPurchaseListener smsListener = new SmsPurchaseListener(activity);
		smsListener.setCallback(paycallback);
		Logger.debug(logTag, "道具购买数量：" + selectIndex);
		SMSPurchase.getInstance().smsOrder(activity, payCode, smsListener);
	}

	/**
	 * 吧MM计费短信SDK进行初始化。
	 * 
	 * @param activity
	 *            初始化的上下文环境。
	 */
	public static void initSms(Activity activity) {
		AppConfig appConfig = new AppConfig(activity);
		String appId = appConfig.getMmAppId();
		String appAccessKey = appConfig.getMmAppKey();
		int channelId = appConfig.getMmChannelId();
		// This listener is only used for smsInit and has no DoPayCallback set.
		SmsPurchaseListener smsListener = new SmsPurchaseListener(activity);
		SMSPurchase smsPurchase = SMSPurchase.getInstance();
		// The app info is set before smsInit is called.
		smsPurchase.setAppInfo(appId, appAccessKey, channelId);
		smsPurchase.smsInit(activity, smsListener);
		Logger.debug(logTag, "初始化MM渠道");
	}

	@Override
	public final void initSdk(Activity activity) {
		initSms(activity);
	}

	@Override
	public final void pay(Activity activity, String payCode,
			String amount, DoPayCallback callback) {
		AppConfig appConfig = new AppConfig(activity);
		// getPayCount's text is parsed as an int, so a non-numeric value throws
		// NumberFormatException; the count itself is only logged.
		int payCount = Integer.valueOf(appConfig.getPayCount(payCode));
		String productId = appConfig.getRealPayCode(payCode);
		payWithSms(activity, productId, payCount, callback);
	}

	@Override
	public final void exit(Context context) {
	}

}
