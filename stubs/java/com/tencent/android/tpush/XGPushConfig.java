/* Stand-in for Tencent's XG push SDK (com.tencent.android.tpush): the settings record. */
package com.tencent.android.tpush;

import android.content.Context;

import standin.StandIn;

public class XGPushConfig {
	public static void setAccessId(Context context, long accessId) {
		StandIn.record("XGPushConfig.setAccessId " + accessId);
	}

	public static void setAccessKey(Context context, String accessKey) {
		StandIn.record("XGPushConfig.setAccessKey " + accessKey);
	}
}
