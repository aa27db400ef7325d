/* Stand-in for China Mobile's game billing SDK (cn.cmgame.billing.api): initializeApp records;
 * doBilling answers the callback at once with 1 (paid) when StandIn.paid, else 2 (failed). */
package cn.cmgame.billing.api;

import android.app.Activity;

import standin.StandIn;

public class GameInterface {
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
		StandIn.record("GameInterface.initializeApp");
	}

	public static void doBilling(Activity activity, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(StandIn.paid ? 1 : 2, billingIndex, null);
	}
}
