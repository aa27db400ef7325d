/* Stand-in for Skymobi's pay SDK (com.skymobi.pay.sdk): init keeps the Handler and records; startActivityAndPay
 * sends it a message what=1000, obj "msg_code=100&pay_status=102" when StandIn.paid, else pay_status=101. */
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import standin.StandIn;

public class SkyPayServer {
	private static final SkyPayServer INSTANCE = new SkyPayServer();
	private Handler handler;

	public static SkyPayServer getInstance() {
		return INSTANCE;
	}

	public int init(Handler handler) {
		StandIn.record("SkyPayServer.init");
		this.handler = handler;
		return 0;
	}

	/** The order fields as key=value pairs, then sign=hex MD5 of those pairs with the merchant password. */
	public String getSignOrderString(SkyPaySignerInfo info) {
		String fields = "merchantId=" + info.merchantId + "&appId=" + info.appId + "&appName=" + info.appName
				+ "&payType=" + info.payType + "&price=" + info.price + "&orderId=" + info.orderId;
		return fields + "&sign=" + md5(fields + "&merchantPasswd=" + info.merchantPasswd);
	}

	public int startActivityAndPay(Activity activity, String orderString) {
		String result = "msg_code=100&pay_status=" + (StandIn.paid ? "102" : "101");
		handler.sendMessage(handler.obtainMessage(1000, result));
		return 0;
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
