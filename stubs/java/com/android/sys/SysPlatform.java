/* Stand-in for the Yinhe pay platform SDK (com.android.sys): sysInit records; sysUniPay answers
 * callback(0, info) when StandIn.paid, else callback(8002, info). */
package com.android.sys;

import android.content.Context;

import com.android.sys.item.SysAppInfo;
import com.android.sys.item.SysInfo;

import standin.StandIn;

public class SysPlatform {
	private static final SysPlatform INSTANCE = new SysPlatform();

	public static SysPlatform getInstance() {
		return INSTANCE;
	}

	public void sysInit(SysAppInfo appInfo) {
		StandIn.record("SysPlatform.sysInit");
	}

	public void sysUniPay(Context context, SysInfo info, SysCallbackListener<SysInfo> listener) {
		listener.callback(StandIn.paid ? 0 : 8002, info);
	}
}
