/* Stand-in for the Talletec (Dw) pay SDK (com.jni.game): doPay answers dwGamePayResult(0, ...) when
 * StandIn.paid, else dwGamePayResult(1, ...). */
package com.jni.game;

import android.app.Activity;

import standin.StandIn;

public class DwPay {
	public static void doPay(Activity activity, String productId, DwPayInterface listener) {
		if (StandIn.paid) {
			listener.dwGamePayResult(0, "paid", null);
		} else {
			listener.dwGamePayResult(1, "unpaid", null);
		}
	}
}
