/*
 * Reports code "3" with a fixed success message for any data it receives. The data is only logged.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 获取好友排行榜成功回调 */
final class FriendRankSuccessCallback implements
		IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	


	FriendRankSuccessCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		// No check is made here, so even an error payload from the SDK reaches the caller as
		// success.
		callback.doQihooSdkResult("3",
				"获取好友排行榜成功!");
	}

}
