/* Stand-in for Gametowin's ZY common SDK (com.gametowin.cn.helper): onInit records; pay answers
 * onSuccess(payCode) when StandIn.paid, else onFailed(payCode). */
package com.gametowin.cn.helper;

import android.app.Activity;

import standin.StandIn;

public class ZYCommonSDKInterface {
	public static void onInit(Activity activity) {
		StandIn.record("ZYCommonSDKInterface.onInit");
	}

	public static void pay(Activity activity, String payCode, ZYIPayResultListener listener) {
		if (StandIn.paid) {
			listener.onSuccess(payCode);
		} else {
			listener.onFailed(payCode);
		}
	}
}
