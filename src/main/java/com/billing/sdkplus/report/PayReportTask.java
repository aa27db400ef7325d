/*
 * Sends one statistics record and only logs the outcome. The constructor puts every field into a
 * map, adding the device identifier from AppVersionUtil, and execute posts that map to the report
 * URL. Neither success nor failure is passed on or retried.
 */
package com.billing.sdkplus.report;

import android.app.Activity;

import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计上报。type："1" 激活，"2" 再次启动，"3" 发起支付，"4" 支付成功，"5" 特别事件。
 */
public class PayReportTask implements ResponseCallback {
	private static final String TAG = PayReportTask.class.getName();
	private static final String REPORT_URL = "http://sdk.example/?ct=report&ac=index";
	/**
	 * Filled once per task, so each report needs a new instance; null arguments are stored as null
	 * values, which HashMap allows.
	 */
	private Map<String, Object> record = new HashMap<String, Object>();

	public PayReportTask(String type, String gameId, String channel, String payCode, String price,
			String eventId, String sdkId, String eventParam, Activity activity) {
		record.put("type", type);
		record.put("game_id", gameId);
		record.put("channel", channel);
		record.put("pay_code", payCode);
		record.put("price", price);
		record.put("event_id", eventId);
		record.put("sdk_id", sdkId);
		record.put("event_param", eventParam);
		record.put("mobile", AppVersionUtil.getMobileCode(activity));
	}

	public final void execute(Integer... params) {
		new HttpTask().request(this, record, REPORT_URL);
	}

	@Override
	public void onResponse(String response) {
		Logger.debug(TAG, "上报完成：" + response);
	}

	@Override
	public void onFailure() {
		Logger.debug(TAG, "上报失败：type=" + record.get("type"));
	}
}
