/*
 * Handles the result string of an account switch. A response that QihooPlus.isLogoutResponse
 * accepts is reported as a cancelled login with code "4". Otherwise user info and the access token
 * are both parsed from the same data, and a usable token is handed to QihooPlus.fetchUserInfo,
 * which carries the flow on and reports through the same callback.
 */
package com.billing.sdkplus.plus;

import android.content.Context;
import android.text.TextUtils;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 切换账号回调 */
final class AccountSwitchCallback implements IDispatcherCallback {
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	private Context context;

	AccountSwitchCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback,
			Context context) {

		this.qihooPlus = qihooPlus;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onFinished(String data) {
		if (QihooPlus.isLogoutResponse(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "取消登录");
			callback.doQihooSdkResult("4", "取消登录");
		} else {
			Logger.log(QihooPlus.logTag, "mAccountSwitchCallback, data is " + data);
			// 用户信息
			UserInfo userInfo = QihooPlus.parseUserInfoFromResult(qihooPlus, data);

			String accessToken = QihooPlus.parseAccessTokenFromResult(qihooPlus, data);
			// An empty or null token ends the switch here with code "4", and no user-info request
			// is made.
			if (!TextUtils.isEmpty(accessToken)) {
				QihooPlus.fetchUserInfo(qihooPlus, context, accessToken, userInfo,
						callback);
			} else {
				Logger.log(QihooPlus.logTag, "get access_token failed!");
				callback.doQihooSdkResult("4", "获取 AccessToken 失败");
			}
		}
	}

}
