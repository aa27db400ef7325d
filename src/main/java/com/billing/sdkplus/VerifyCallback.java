/*
 * Demo activity toast for redeem code results, showing code and message but not the data argument.
 */
package com.billing.sdkplus;

/** 演示界面的兑换码结果 */
final class VerifyCallback implements com.billing.sdkplus.callback.VerifyCallback {
	private FeeActivity activity;

	VerifyCallback(FeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void verifyResult(String code, String msg, String data) {
		activity.showToast("兑换码验证:" + code + "," + msg);
	}
}
