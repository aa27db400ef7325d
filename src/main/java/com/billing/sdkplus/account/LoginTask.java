/*
 * Sends one login request and turns the server reply into a LoginCallback result. execute posts
 * the prepared params as a single "data" field to the account URL, and the reply arrives through
 * onResponse or onFailure. Only a reply whose code is "0" counts as success; then the user gets
 * its id and is saved before the caller hears "10".
 */
package com.billing.sdkplus.account;

import android.content.Context;

import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.JsonParser;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ResponseParser;

import org.json.JSONException;

import java.util.Collections;

/**
 * 登录任务：把登录参数提交到 SDK 服务器，成功后记下服务器分配的用户ID并保存用户。
 * 结果："10" 登录成功，"13" 登录失败。
 */
final class LoginTask implements ResponseCallback {
	private Context context;
	private String params;
	private KWUser user;
	private LoginCallback callback;

	LoginTask(Context context, String params, KWUser user, LoginCallback callback) {
		this.context = context;
		this.params = params;
		this.user = user;
		this.callback = callback;
	}

	void execute() {
		new HttpTask().request(this, Collections.<String, Object>singletonMap("data", params), AccountManager.chartsUrl);
	}

	@Override
	public void onResponse(String response) {
		try {
			if ("0".equals(ResponseParser.getCode(response))) {
				String data = JsonParser.parseString(response, "data");
				user.setUserId(JsonParser.parseString(data, "uid"));
				// Saving comes before the callback, so the save has already run by the time the
				// caller hears "10".
				AccountManager.saveUser(context, user);
				callback.onLoginResult("10", user, "登录成功");
				return;
			}
			// A non-zero code is only logged here and then falls through to the "13" result below,
			// the same as a parse error.
			Logger.debug(AccountManager.class.getName(), "登录失败：" + response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onLoginResult("13", null, "登录失败");
	}

	@Override
	public void onFailure() {
		callback.onLoginResult("13", null, "连接服务器失败");
	}
}
