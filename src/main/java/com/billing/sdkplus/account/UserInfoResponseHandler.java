/*
 * Turns an HttpTask outcome into a UserInfoResultListener result. Failure reports null, while a
 * response body is parsed with UserInfo.parse and passed on. Both paths then clear the owning
 * loader's requestTask.
 */
package com.billing.sdkplus.account;

import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.callback.UserInfoResultListener;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;

/**
 * 用户信息响应处理器
 *
 */
final class UserInfoResponseHandler implements ResponseCallback {

	private UserInfoLoader owner;
	private UserInfoResultListener listener;
	
	UserInfoResponseHandler(UserInfoLoader owner,UserInfoResultListener listener) {
		this.owner = owner;
		this.listener = listener;
	}
	@Override
	public final void onFailure() {
		listener.onResult(null);
		// The field is cleared after the listener returns, so a fetch started inside onResult
		// would have its new task reference wiped here.
		this.owner.requestTask = null;
	}

	@Override
	public final void onResponse(String response) {
		Logger.debug(UserInfoLoader.logTag, "onResponse="+response);
		UserInfo userInfo = UserInfo.parse(response);
		listener.onResult(userInfo);
		this.owner.requestTask = null;
	}
}
