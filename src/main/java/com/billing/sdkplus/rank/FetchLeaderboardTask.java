/*
 * One leaderboard request: execute posts params as a single "data" field to RankManager.chartsUrl,
 * and the reply arrives in onResponse or onFailure. Only reply code "0" gives "19" with the data
 * text; any other code, or a reply that fails to parse, gives "20", as does a failed connection,
 * which differs only in its message.
 */
package com.billing.sdkplus.rank;

import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.JsonParser;
import com.billing.sdkplus.util.ResponseParser;

import org.json.JSONException;

import java.util.Collections;

/**
 * 获取排行榜：结果 "19" 成功，data 为排行榜 JSON 数组；"20" 获取失败
 */
final class FetchLeaderboardTask implements ResponseCallback {
	private String params;
	private GetLeaderboardCallback callback;

	FetchLeaderboardTask(String params, GetLeaderboardCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	void execute() {
		new HttpTask().request(this, Collections.<String, Object>singletonMap("data", params), RankManager.chartsUrl);
	}

	@Override
	public void onResponse(String response) {
		try {
			if ("0".equals(ResponseParser.getCode(response))) {
				callback.onGetLeaderboardResult("19", JsonParser.parseString(response, "data"), "获取排行榜成功");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onGetLeaderboardResult("20", null, "获取排行榜失败");
	}

	@Override
	public void onFailure() {
		callback.onGetLeaderboardResult("20", null, "连接服务器失败");
	}
}
