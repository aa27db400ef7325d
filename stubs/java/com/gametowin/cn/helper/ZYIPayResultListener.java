/* Stand-in for Gametowin's ZY common SDK (com.gametowin.cn.helper): the listener ZYCommonSDKInterface.pay answers. */
package com.gametowin.cn.helper;

public abstract class ZYIPayResultListener {
	public abstract void onSuccess(String payCode);

	public abstract void onCanceled(String payCode);

	public abstract void onFailed(String payCode);
}
