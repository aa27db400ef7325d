/* Stand-in for China Telecom's Egame pay SDK (cn.egame.terminal.paysdk): init records;
 * pay answers paySuccess when StandIn.paid, else payFailed(params, -1). */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.HashMap;

import standin.StandIn;

public class EgamePay {
	public static void init(Activity activity) {
		StandIn.record("EgamePay.init");
	}

	public static void pay(Activity activity, HashMap<String, String> params, EgamePayListener listener) {
		if (StandIn.paid) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
