/* Stand-in for Shoumeng's billing SDK (mobi.shoumeng.sdk.billing): how a payment was made. */
package mobi.shoumeng.sdk.billing;

public enum PaymentMethod {
	SMS
}
