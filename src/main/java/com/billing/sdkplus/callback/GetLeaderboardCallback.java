package com.billing.sdkplus.callback;

/**
 * 排行榜结果回调。code："19" 成功，data 为排行榜 JSON 数组；"20" 获取失败，"17" 用户未登录，"18" 网络未连接。
 */
public interface GetLeaderboardCallback {
	void onGetLeaderboardResult(String code, String data, String msg);
}
