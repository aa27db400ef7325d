/*
 * Turns the SDK's friend-ranking result into a DoQihooSdkCallback call. When
 * QihooPlus.isFriendRankOk accepts the data, the raw data is forwarded with code "3"; otherwise a
 * fixed failure message is sent with code "4".
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 好友排行榜回调 */
final class FriendRankCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	
	

	FriendRankCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isFriendRankOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "获取好友排行榜成功!");
			callback.doQihooSdkResult("3", data);
		} else {
			Logger.log(QihooPlus.logTag, "获取好友排行榜失败!");
			callback.doQihooSdkResult("4",
					"获取好友排行榜失败!");
		}
	}

}
