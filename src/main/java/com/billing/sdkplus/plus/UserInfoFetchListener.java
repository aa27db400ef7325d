/*
 * Finishes a user-info request made to the app server. It closes the progress dialog and, when the
 * returned info has an id, copies that id into the locally parsed UserInfo and stores it on the
 * shared QihooPlus instance before reporting code "3".
 */
package com.billing.sdkplus.plus;

import android.app.ProgressDialog;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.callback.UserInfoResultListener;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;

/** 用户信息获取回调 */
final class UserInfoFetchListener implements
		UserInfoResultListener {
	
	private QihooPlus qihooPlus;
	private ProgressDialog progressDialog;
	private DoQihooSdkCallback callback;
	private UserInfo userInfo;
	

	UserInfoFetchListener(QihooPlus qihooPlus,
			ProgressDialog progressDialog,
			DoQihooSdkCallback callback,
			UserInfo userInfo) {
		
		this.qihooPlus = qihooPlus;
		this.progressDialog = progressDialog;
		this.callback = callback;
		this.userInfo = userInfo;
	}



	@Override
	public final void onResult(UserInfo info) {
		progressDialog.dismiss();
		// A null result and a result without an id both fail with code "4"; only the log line
		// tells them apart.
		if (info != null && info.hasId()) {
			Logger.log(QihooPlus.logTag,
					"成功从应用服务器获取用户信息");
			userInfo.setId(info.getId());
			// The stored object is the locally parsed userInfo, not info: only the id comes from
			// the server, while the callback's message is info.toString().
			qihooPlus.userInfo = userInfo;
			callback.doQihooSdkResult("3",
					info.toString());
		} else {
			Logger.log(QihooPlus.logTag, info == null ? "未成功获取用户信息" : "未成功获取用户qid");
			callback.doQihooSdkResult("4",
					"获取用户信息失败");
		}
		
	}

}
