/* Stand-in for Shoumeng's billing SDK (mobi.shoumeng.sdk.billing): init and the setters record;
 * startPay answers onTransactionFinished(SMS, payCode, 0) when StandIn.paid, else onTransactionError(1, ...). */
package mobi.shoumeng.sdk.billing;

import android.app.Activity;
import android.content.Context;

import standin.StandIn;

public class BillingSDK {
	private static final BillingSDK INSTANCE = new BillingSDK();

	public static BillingSDK getInstance(Context context) {
		return INSTANCE;
	}

	public void init() {
		StandIn.record("BillingSDK.init");
	}

	public void setGameName(String gameName) {
		StandIn.record("BillingSDK.setGameName " + gameName);
	}

	public void setServicePhone(String phone) {
		StandIn.record("BillingSDK.setServicePhone " + phone);
	}

	public void startPay(Activity activity, String payCode, BillingSDKListener listener) {
		if (StandIn.paid) {
			listener.onTransactionFinished(PaymentMethod.SMS, payCode, 0);
		} else {
			listener.onTransactionError(1, "unpaid");
		}
	}
}
