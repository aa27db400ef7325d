/* Stand-in for the UUPay (loft) single-game pay SDK (com.loft.single.sdk.pay): initSdk and finalize record;
 * pay records its pay code and price, then answers onStart() then onSuccess() when StandIn.paid, else onError(1, ...). */
package com.loft.single.sdk.pay;

import android.content.Context;

import com.loft.single.sdk.pay.type.FeeType;

import standin.StandIn;

public class AppConnect {
	private static final AppConnect INSTANCE = new AppConnect();

	public static AppConnect getInstance(Context context) {
		return INSTANCE;
	}

	public void initSdk(String appId, String appKey) {
		StandIn.record("AppConnect.initSdk " + appId + " " + appKey);
	}

	/** The project passes null for the two Object arguments; their real types are not known here. */
	public void pay(String appId, String payCode, int price, FeeType feeType, String appKey, Object extra1,
			FeeCallBack callback, Object extra2) {
		StandIn.record("AppConnect.pay " + payCode + " " + price);
		if (StandIn.paid) {
			callback.onStart();
			callback.onSuccess();
		} else {
			callback.onError(1, "unpaid");
		}
	}

	/** Called by the project on exit (the name is the SDK's; the instance is never collected). */
	@Override
	public void finalize() {
		StandIn.record("AppConnect.finalize");
	}
}
