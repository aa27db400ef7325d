/* Stand-in for China Unicom's WoStore billing SDK (com.unicom.dcLoader): initSDK records;
 * pay answers PayResult(payCode, 9, ...) when StandIn.paid, else (payCode, 2, ...). */
package com.unicom.dcLoader;

import android.content.Context;

import standin.StandIn;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String payCode, int orderType, String result);
	}

	private static final Utils INSTANCE = new Utils();

	public static Utils getInstances() {
		return INSTANCE;
	}

	public void initSDK(Context context, int screenOrientation) {
		StandIn.record("Utils.initSDK " + screenOrientation);
	}

	public void pay(Context context, String payCode, UnipayPayResultListener listener) {
		if (StandIn.paid) {
			listener.PayResult(payCode, 9, "paid");
		} else {
			listener.PayResult(payCode, 2, "unpaid");
		}
	}
}
