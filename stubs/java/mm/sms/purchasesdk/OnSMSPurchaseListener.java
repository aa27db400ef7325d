/* Stand-in for China Mobile's MM SMS purchase SDK (mm.sms.purchasesdk): the listener SMSPurchase answers. */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap result);

	void onInitFinish(int code);
}
