package com.billing.sdkplus.callback;

/**
 * 支付结果回调。status："0" 支付成功，"1" 支付失败，"2" 支付取消。
 */
public interface DoPayCallback {
	void doPayResult(String status, String price, String payCode);
}
