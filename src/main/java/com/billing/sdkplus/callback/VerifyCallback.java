package com.billing.sdkplus.callback;

/**
 * 兑换码验证结果回调。code："0" 兑换成功，"1" 兑换码不存在，"2" 兑换码已使用，"3" 验证失败，"5" 取消验证。
 */
public interface VerifyCallback {
	void verifyResult(String code, String msg, String data);
}
