/* Stand-in for the UUPay (loft) single-game pay SDK (com.loft.single.sdk.pay): the callback AppConnect.pay answers. */
package com.loft.single.sdk.pay;

public interface FeeCallBack {
	void onError(int errorType, String msg);

	void onResult(int resultCode, String byMethodName);

	void onStart();

	void onSuccess();
}
