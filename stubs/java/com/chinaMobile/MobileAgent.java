/* Stand-in for China Mobile's statistics agent (com.chinaMobile): every call records. */
package com.chinaMobile;

import android.content.Context;

import standin.StandIn;

public class MobileAgent {
	public static void init(Context context, String appId, String channel) {
		StandIn.record("MobileAgent.init " + appId + " " + channel);
	}

	public static void onPause(Context context) {
		StandIn.record("MobileAgent.onPause");
	}

	public static void onResume(Context context) {
		StandIn.record("MobileAgent.onResume");
	}
}
