/* Stand-in for Baidu's mobile statistics SDK (com.baidu.mobstat): every call records, as "mobstat.StatService..."
 * to tell it from Tencent's StatService. */
package com.baidu.mobstat;

import android.content.Context;

import standin.StandIn;

/**
 * Each method only records its call, unlike Baidu's SDK, which collects statistics and sends them.
 */
public class StatService {
	public static void onEvent(Context context, String eventId, String label, int count) {
		StandIn.record("mobstat.StatService.onEvent " + eventId + " " + label + " " + count);
	}

	public static void setAppChannel(Context context, String channel, boolean save) {
		StandIn.record("mobstat.StatService.setAppChannel " + channel + " " + save);
	}

	public static void setOn(Context context, int flags) {
		StandIn.record("mobstat.StatService.setOn " + flags);
	}

	public static void setLogSenderDelayed(int seconds) {
		StandIn.record("mobstat.StatService.setLogSenderDelayed " + seconds);
	}

	public static void onResume(Context context) {
		StandIn.record("mobstat.StatService.onResume");
	}

	public static void onPause(Context context) {
		StandIn.record("mobstat.StatService.onPause");
	}
}
