/* Stand-in for Baidu Duoku's single-game SDK (com.duoku.platform.single): the callback DKPlatform answers. */
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String data);
}
