/* Stand-in for the Talletec (Dw) pay SDK (com.jni.game): initSdk records. */
package com.jni.game;

import android.app.Activity;

import standin.StandIn;

public class SDKInit {
	public static void initSdk(Activity activity) {
		StandIn.record("SDKInit.initSdk");
	}
}
