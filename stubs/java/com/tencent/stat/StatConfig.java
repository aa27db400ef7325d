/* Stand-in for Tencent's MTA statistics SDK (com.tencent.stat): every setting records. */
package com.tencent.stat;

import standin.StandIn;

public class StatConfig {
	public static void setAppKey(String appKey) {
		StandIn.record("StatConfig.setAppKey " + appKey);
	}

	public static void setInstallChannel(String channel) {
		StandIn.record("StatConfig.setInstallChannel " + channel);
	}

	public static void setDebugEnable(boolean enable) {
		StandIn.record("StatConfig.setDebugEnable " + enable);
	}

	public static void setAutoExceptionCaught(boolean enable) {
		StandIn.record("StatConfig.setAutoExceptionCaught " + enable);
	}
}
