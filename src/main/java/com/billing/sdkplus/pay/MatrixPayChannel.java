/*
 * Adds the Matrix SDK's setup and teardown around the MultiCarrierPayChannel behaviour it extends;
 * pay passes straight through.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

public class MatrixPayChannel extends MultiCarrierPayChannel {
	private static final String logTag = MatrixPayChannel.class.getName();

	@Override
	public final void initSdk(Activity context) {
		Logger.debug(logTag, "奇虎初始化!");
		// Matrix is initialised before the parent's initSdk runs.
		Matrix.init(context);
		super.initSdk(context);
	}

	@Override
	public final void pay(Activity activity, String paycode,
			String amount, DoPayCallback callback) {
		super.pay(activity, paycode, amount, callback);
	}

	@Override
	public final void exit(Context context) {
		// Matrix is destroyed before the parent's exit runs.
		Matrix.destroy(context);
		super.exit(context);
	}
}
