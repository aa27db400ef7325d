/* Stand-in for China Mobile's MM SMS purchase SDK (mm.sms.purchasesdk): setAppInfo and smsInit record;
 * smsOrder answers onBillingFinish(1001, a map holding the pay code) when StandIn.paid, else (1002, null). */
package mm.sms.purchasesdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import standin.StandIn;

public class SMSPurchase {
	private static final SMSPurchase INSTANCE = new SMSPurchase();

	public static SMSPurchase getInstance() {
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey, int channelId) {
		StandIn.record("SMSPurchase.setAppInfo " + appId + " " + appKey + " " + channelId);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		StandIn.record("SMSPurchase.smsInit");
		listener.onInitFinish(0);
	}

	public void smsOrder(Activity activity, String payCode, OnSMSPurchaseListener listener) {
		if (StandIn.paid) {
			HashMap<String, String> result = new HashMap<String, String>();
			result.put("Paycode", payCode);
			listener.onBillingFinish(1001, result);
		} else {
			listener.onBillingFinish(1002, null);
		}
	}

	public static String getReason(int code) {
		return "stand-in code " + code;
	}
}
