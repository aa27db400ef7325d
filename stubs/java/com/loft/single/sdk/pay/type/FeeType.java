/* Stand-in for the UUPay (loft) single-game pay SDK (com.loft.single.sdk.pay): the kind of fee. */
package com.loft.single.sdk.pay.type;

public enum FeeType {
	FEE_TYPE_PROPS
}
