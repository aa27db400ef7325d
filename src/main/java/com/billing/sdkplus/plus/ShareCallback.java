/*
 * Turns the SDK's share result into a DoQihooSdkCallback call. QihooPlus.isShareOk picks between
 * code "3" and code "4", each with a fixed message, and the raw data is only logged.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 分享回调 */
final class ShareCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	

	ShareCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isShareOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "分享成功");
			callback.doQihooSdkResult("3", "分享成功");
		} else {
			Logger.log(QihooPlus.logTag, "分享失败");
			callback.doQihooSdkResult("4", "分享失败");
		}
	}

}
