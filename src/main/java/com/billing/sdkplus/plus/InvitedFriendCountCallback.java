/*
 * Reports the number of invited friends as code "3", with the value from
 * QihooPlus.parseInviteCount placed inside the message. There is no failure branch, so whatever
 * the parser returns for bad data is what the caller sees.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 邀请朋友数目回调 */
final class InvitedFriendCountCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	

	InvitedFriendCountCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		callback.doQihooSdkResult("3",
				"成功邀请朋友" + QihooPlus.parseInviteCount(qihooPlus, data) + "个");
	}
}
