/* Stand-in for Shoumeng's billing SDK (mobi.shoumeng.sdk.billing): the listener BillingSDK answers. */
package mobi.shoumeng.sdk.billing;

public interface BillingSDKListener {
	void onTransactionError(int code, String message);

	void onTransactionFinished(PaymentMethod method, String result, double money);
}
