package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;

/**
 * 空渠道，没有任何实质代码
 * 
 */
public final class EmptyPayChannel extends PayChannel {
	/**
	 * Every method is empty. pay() never calls the callback, so a caller waiting for a result gets
	 * none.
	 */
	@Override
	public final void initSdk(Activity activity) {

	}

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payCode
	 *            支付代码
	 * @param amount
	 *            金额（分）
	 * @param callback
	 *            最终回调
	 */
	@Override
	public final void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback) {

	}

	@Override
	public final void exit(Context context) {

	}

}
