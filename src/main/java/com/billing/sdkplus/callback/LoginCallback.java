package com.billing.sdkplus.callback;

import com.billing.sdkplus.account.KWUser;

/**
 * 登录结果回调。code："10" 登录成功，"11" 已登录，"12" 用户名为空，"13" 登录失败，"18" 网络未连接。
 */
public interface LoginCallback {
	void onLoginResult(String code, KWUser user, String msg);
}
