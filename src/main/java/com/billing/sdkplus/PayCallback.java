/*
 * Turns one payment result into a toast on the demo activity.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.DoPayCallback;

/** 演示界面的支付结果：提示结果码 */
final class PayCallback implements DoPayCallback {
	private FeeActivity activity;

	PayCallback(FeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doPayResult(String status, String price, String payCode) {
		// Only "0" and "2" get their own label; "1" and any other status, null included, read as
		// failure.
		String result = "0".equals(status) ? "支付成功" : "2".equals(status) ? "支付取消" : "支付失败";
		activity.showToast(result + ":" + status + ",计费代码:" + payCode + ",价格:" + price);
	}
}
