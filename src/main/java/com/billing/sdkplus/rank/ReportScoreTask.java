/*
 * One score upload: execute posts params as a single "data" field to RankManager.scoreUrl, and the
 * reply comes back through onResponse or onFailure. Each result carries the score given at
 * construction, whatever the outcome.
 */
package com.billing.sdkplus.rank;

import android.content.Context;

import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.ResponseParser;

import org.json.JSONException;

import java.util.Collections;

/**
 * 上传分数：结果 "15" 上传成功（此时才缓存分数），"16" 上传失败
 */
final class ReportScoreTask implements ResponseCallback {
	private Context context;
	private String params;
	private long score;
	private ReportScoreCallback callback;

	ReportScoreTask(Context context, String params, long score, ReportScoreCallback callback) {
		this.context = context;
		this.params = params;
		this.score = score;
		this.callback = callback;
	}

	void execute() {
		new HttpTask().request(this, Collections.<String, Object>singletonMap("data", params), RankManager.scoreUrl);
	}

	@Override
	public void onResponse(String response) {
		try {
			if ("0".equals(ResponseParser.getCode(response))) {
				// The score is saved before the callback, so the save has run by the time the
				// caller hears "15"; on "16" nothing is saved.
				RankManager.saveScore(context, score);
				callback.onReportScoreResult("15", score, "上传分数成功");
				return;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		callback.onReportScoreResult("16", score, "上传分数失败");
	}

	@Override
	public void onFailure() {
		callback.onReportScoreResult("16", score, "连接服务器失败");
	}
}
