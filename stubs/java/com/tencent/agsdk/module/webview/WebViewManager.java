/* Stand-in for Tencent's AGSDK web view (com.tencent.agsdk): openUrl records the address. */
package com.tencent.agsdk.module.webview;

import standin.StandIn;

public class WebViewManager {
	private static final WebViewManager INSTANCE = new WebViewManager();

	public static WebViewManager getInstance() {
		return INSTANCE;
	}

	public void openUrl(String url) {
		StandIn.record("WebViewManager.openUrl " + url);
	}
}
