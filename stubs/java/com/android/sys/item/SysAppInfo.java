/* Stand-in for the Yinhe pay platform SDK (com.android.sys): the app data of sysInit. */
package com.android.sys.item;

import android.content.Context;

public class SysAppInfo {
	private int appId;
	private Context ctx;

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}
}
