/*
 * Decides from the quit dialog's JSON whether the user left. The "which" button index gives code
 * "4" when it is 0 (cancel) and code "3" for any other value (quit). Data that cannot be parsed is
 * treated as a cancel.
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

/** 退出回调 */
final class QuitCallback implements IDispatcherCallback {
	
	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;

	QuitCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.callback = callback;
	}
	
	

	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, "mQuitCallback, data is " + data);
		
		boolean isCallbackInvoked = false;
		// 以下为JSON解析
		try {
            JSONObject jsonRes = new JSONObject(data);

            // which为0表示取消退出，其他值表示退出
            int which = jsonRes.optInt("which", -1);
            String labelString = jsonRes.optString("label");
            Logger.log(QihooPlus.logTag, "按钮标识：" + which + "，按钮描述:" + labelString);
            // Set before the switch, so only a parse failure leads to the fallback cancel below,
            // and a parsed result gets exactly one callback.
            isCallbackInvoked = true;
            switch(which) {
            case 0:
            	callback.doQihooSdkResult("4",
    					"取消退出请求");
            	break;
            default:
            	callback.doQihooSdkResult("3",
    					"退出");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// Reached only when building the JSONObject threw; unreadable data is reported as a
		// cancelled quit, not as an exit.
		if (!isCallbackInvoked) {
			Logger.log(QihooPlus.logTag, "数据格式异常!");
			callback.doQihooSdkResult("4",
					"取消退出请求");
		}
		
		
	}

}
