/*
 * Forwards the SDK's user-info result. When QihooPlus.isUserInfoOk accepts the data, the raw data
 * is passed on with code "3"; otherwise code "4" is sent with a fixed failure message.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 用户信息回调 */
final class UserInfoCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	

	UserInfoCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}
	
	

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isUserInfoOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "获取用户信息成功!");
			callback.doQihooSdkResult("3", data);
		} else {
			Logger.log(QihooPlus.logTag, "获取用户信息失败!");
			callback.doQihooSdkResult("4",
					"获取用户信息失败");
		}
	}

}
