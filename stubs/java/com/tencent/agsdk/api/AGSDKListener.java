/* Stand-in for Tencent's AGSDK (com.tencent.agsdk): the global listener AGSDKApi.setListener keeps. */
package com.tencent.agsdk.api;

public interface AGSDKListener {
	String OnCrashExtMessageNotify();
}
