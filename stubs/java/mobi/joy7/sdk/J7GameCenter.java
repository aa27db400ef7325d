/* Stand-in for Joy7's game center SDK (mobi.joy7.sdk): init and exit record; pay answers
 * finishPayProcess(0) when StandIn.paid, else finishPayProcess(-3). */
package mobi.joy7.sdk;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class J7GameCenter {
	private static final J7GameCenter INSTANCE = new J7GameCenter();

	public static J7GameCenter getInstance() {
		return INSTANCE;
	}

	public void init(Activity activity) {
		StandIn.record("J7GameCenter.init");
	}

	public void exit(Context context) {
		StandIn.record("J7GameCenter.exit");
	}

	public void pay(Activity activity, String payCode, String price, OnPayProcessListener listener) {
		listener.finishPayProcess(StandIn.paid ? 0 : -3);
	}
}
