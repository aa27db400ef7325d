/*
 * Handles the login result string in the same way as the account-switch callback. A logout-style
 * response reports code "4" with a null message. Otherwise user info and the access token are
 * parsed, and a non-empty token is passed to QihooPlus.fetchUserInfo, which completes the login
 * through the same callback.
 */
package com.billing.sdkplus.plus;

import android.content.Context;
import android.text.TextUtils;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 登录回调 */
final class QihooLoginCallback implements IDispatcherCallback {

	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	private Context context;
	
	
	
	QihooLoginCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback,
			Context context) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
		this.context = context;
	}



	@Override
	public final void onFinished(String data) {
		if (QihooPlus.isLogoutResponse(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "退出登录");
			// Unlike the other failure branches, this one sends a null message, so a receiver
			// handling code "4" must cope with null.
			callback.doQihooSdkResult("4",
					null);
		} else {
			Logger.log(QihooPlus.logTag, "mLoginCallback, data is " + data);
			// 用户信息
			UserInfo userInfo = QihooPlus.parseUserInfoFromResult(qihooPlus,
					data);

			String accessToken = QihooPlus.parseAccessTokenFromResult(qihooPlus,
					data);
			// A null or empty token stops the login with code "4" before any user-info request is
			// made.
			if (!TextUtils.isEmpty(accessToken)) {
				Logger.log(QihooPlus.logTag, "成功获取access_token!");
				QihooPlus.fetchUserInfo(qihooPlus, context,
						accessToken, userInfo, callback);
			} else {
				Logger.log(QihooPlus.logTag, "get access_token failed!");
				callback.doQihooSdkResult("4",
						"获取AccessToken 失败");
			}
		}
	}

}
