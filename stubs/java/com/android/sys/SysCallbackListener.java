/* Stand-in for the Yinhe pay platform SDK (com.android.sys): the callback SysPlatform answers. */
package com.android.sys;

public abstract class SysCallbackListener<T> {
	public abstract void callback(int status, Object data);
}
