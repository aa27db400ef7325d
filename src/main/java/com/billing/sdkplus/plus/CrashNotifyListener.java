/*
 * Receives AGSDK crash notifications, logs an error, and returns the fixed reply "finished".
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.util.Logger;
import com.tencent.agsdk.api.AGSDKListener;

final class CrashNotifyListener implements AGSDKListener {
	private AGPlus plus;

	CrashNotifyListener(AGPlus plus) {}

	public final String OnCrashExtMessageNotify() {
		Logger.logError("game crashed");
		return "finished";
	}
}
