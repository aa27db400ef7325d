package com.billing.sdkplus.callback;

import com.billing.sdkplus.entity.UserInfo;

/**
 * 用户信息请求结果，失败时 info 为 null
 */
public interface UserInfoResultListener {
	void onResult(UserInfo info);
}
