/* Stand-in for Tencent's MTA statistics SDK (com.tencent.stat): every call records, as "stat.StatService..."
 * to tell it from Baidu's StatService; startStatService never throws. */
package com.tencent.stat;

import android.content.Context;

import standin.StandIn;

public class StatService {
	public static void startStatService(Context context, String appKey, String version) throws MtaSDkException {
		StandIn.record("stat.StatService.startStatService " + appKey + " " + version);
	}

	public static void onPause(Context context) {
		StandIn.record("stat.StatService.onPause");
	}

	public static void onResume(Context context) {
		StandIn.record("stat.StatService.onResume");
	}
}
