/*
 * Fetches a user profile over HTTP for an access token appended to the URL. Starting a new fetch
 * cancels any previous HttpTask still held, and UserInfoResponseHandler clears requestTask when
 * the request ends, handing the listener a parsed UserInfo or null.
 */
package com.billing.sdkplus.account;

import com.billing.sdkplus.callback.UserInfoResultListener;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.Logger;

/***
 * 用户信息加载器
 * 
 */
public class UserInfoLoader {

	static final String logTag = UserInfoLoader.class.getName();
	private static final String userInfoUrl = "https://openapi.360.cn/user/me.json?access_token=";
	HttpTask requestTask;
	
	public static UserInfoLoader create() {
		return new UserInfoLoader();
	}
	
	private boolean cancelRequest() {
		boolean result = false;
		if (requestTask != null) {
			result = requestTask.cancel(true);
		}
		return result;
	}
	
	public final void fetchUserInfo(String accessToken,UserInfoResultListener resultListener) {
		String url = UserInfoLoader.userInfoUrl + accessToken;
		// 终止之前的任务
		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new HttpTask();
		requestTask.start(new UserInfoResponseHandler(this, resultListener), url);
		// 日志中不输出access_token
		Logger.debug(logTag, "url="+UserInfoLoader.userInfoUrl);
	}
}
