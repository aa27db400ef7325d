/*
 * Checks the invite result with QihooPlus.isInviteOk and reports a fixed message either way: code
 * "3" on success and "4" on failure. Unlike the list callbacks, the raw data is only logged and is
 * not passed on.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 邀请好友回调 */
final class InviteFriendCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	

	InviteFriendCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isInviteOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "邀请朋友成功!");
			callback.doQihooSdkResult("3",
					"邀请朋友成功!");
		} else {
			Logger.log(QihooPlus.logTag, "邀请朋友失败!");
			callback.doQihooSdkResult("4",
					"邀请朋友失败!");
		}
	}

}
