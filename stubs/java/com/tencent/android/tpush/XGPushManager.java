/* Stand-in for Tencent's XG push SDK (com.tencent.android.tpush): registerPush records. */
package com.tencent.android.tpush;

import android.content.Context;

import standin.StandIn;

public class XGPushManager {
	public static void registerPush(Context context) {
		StandIn.record("XGPushManager.registerPush");
	}
}
