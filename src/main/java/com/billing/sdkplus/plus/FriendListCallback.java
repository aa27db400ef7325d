/*
 * Turns the SDK's friend-list result into a DoQihooSdkCallback call. When QihooPlus.isFriendListOk
 * accepts the raw data, that data is forwarded unchanged with code "3"; otherwise a fixed failure
 * message goes out with code "4".
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 通讯录好友回调 */
final class FriendListCallback implements IDispatcherCallback {

	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;

	FriendListCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isFriendListOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "获取通讯录好友成功!");
			callback.doQihooSdkResult("3", data);
		} else {
			Logger.log(QihooPlus.logTag, "获取通讯录好友失败!");
			callback.doQihooSdkResult("4",
					"获取通讯录好友失败!");
		}
	}

}
