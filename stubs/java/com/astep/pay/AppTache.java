/* Stand-in for the LeYiFu (astep) pay SDK (com.astep.pay): init records and answers onInitFinish(0, "ok");
 * requestPay starts AppTachePayActivity for result with request code 0. */
package com.astep.pay;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class AppTache {
	public interface InitListener {
		void onInitFinish(int code, String msg);
	}

	public static void init(Activity activity, InitListener listener) {
		StandIn.record("AppTache.init");
		listener.onInitFinish(0, "ok");
	}

	public static void requestPay(Activity activity, boolean showUi, int amount, int count, String productName,
			String tradeId, String time, int extra) {
		activity.startActivityForResult(new Intent(activity, AppTachePayActivity.class), 0);
	}
}
