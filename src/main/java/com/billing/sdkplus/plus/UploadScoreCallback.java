/*
 * Turns the SDK's score-upload result into a DoQihooSdkCallback call. QihooPlus.isUploadScoreOk
 * picks code "3" or code "4", each with a fixed message; the raw data is logged but not forwarded.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 上传分数回调 */
final class UploadScoreCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	

	UploadScoreCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isUploadScoreOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "上传分数成功!");
			callback.doQihooSdkResult("3",
					"上传分数成功!");
		} else {
			Logger.log(QihooPlus.logTag, "上传分数失败!");
			callback.doQihooSdkResult("4",
					"上传分数失败!");
		}
	}

}
