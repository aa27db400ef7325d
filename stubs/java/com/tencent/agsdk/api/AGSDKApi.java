/* Stand-in for Tencent's AGSDK (com.tencent.agsdk): every call records; setListener keeps the listener
 * in the public field listener so a test can call it. */
package com.tencent.agsdk.api;

import android.app.Activity;
import android.content.Intent;

import standin.StandIn;

public class AGSDKApi {
	public static AGSDKListener listener;

	public static void onCreate(Activity activity) {
		StandIn.record("AGSDKApi.onCreate");
	}

	public static void setListener(AGSDKListener listener) {
		StandIn.record("AGSDKApi.setListener");
		AGSDKApi.listener = listener;
	}

	public static void onDestroy(Activity activity) {
		StandIn.record("AGSDKApi.onDestroy");
	}

	public static void onNewIntent(Intent intent) {
		StandIn.record("AGSDKApi.onNewIntent " + intent.getAction());
	}

	public static void onPause(Activity activity) {
		StandIn.record("AGSDKApi.onPause");
	}

	public static void onResume(Activity activity) {
		StandIn.record("AGSDKApi.onResume");
	}

	public static void onStop(Activity activity) {
		StandIn.record("AGSDKApi.onStop");
	}

	public static void showNotice(String type) {
		StandIn.record("AGSDKApi.showNotice " + type);
	}

	public static void hideScrollNotice() {
		StandIn.record("AGSDKApi.hideScrollNotice");
	}
}
