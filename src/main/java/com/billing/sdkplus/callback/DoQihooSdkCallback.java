package com.billing.sdkplus.callback;

/**
 * 奇虎接口结果回调，code 见 QihooPlus。
 */
public interface DoQihooSdkCallback {
	void doQihooSdkResult(String code, String msg);
}
