/*
 * On the SDK's logout result, clears the user info held by the shared QihooPlus instance and
 * forwards the raw data with code "3", whatever that data contains.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 用户注销回调 */
final class LogoutCallback implements IDispatcherCallback {

	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	
	
	LogoutCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}



	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		// Code that reads qihooPlus.userInfo sees null until UserInfoFetchListener stores a user
		// again.
		qihooPlus.userInfo = null;
		callback.doQihooSdkResult("3", data);
	}
	
}
