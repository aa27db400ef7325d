/*
 * Shows each leaderboard result as a toast on the demo activity, with the returned data when
 * present and the message otherwise.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.GetLeaderboardCallback;

/** 演示界面的排行榜结果 */
final class LeaderboardCallback implements GetLeaderboardCallback {
	private FeeActivity activity;

	LeaderboardCallback(FeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetLeaderboardResult(String code, String data, String msg) {
		activity.showToast("排行榜:" + code + "," + (data == null ? msg : data));
	}
}
