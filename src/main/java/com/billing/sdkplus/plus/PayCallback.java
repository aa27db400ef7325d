/*
 * Interprets the pay result JSON from the SDK. The error_code value selects a log line and a
 * callback code and message. For two codes it also changes static token-validity flags on
 * QihooPlus that other code can read. Success reports "8", and every other outcome, including data
 * that cannot be parsed, reports "9".
 */
package com.billing.sdkplus.plus;

import android.util.Log;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** 支付回调 */
final class PayCallback implements IDispatcherCallback {

	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	

	PayCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.callback = callback;
	}

	@Override
	public final void onFinished(String data) {
		Log.d(QihooPlus.logTag, "mPayCallback, data is " + data);
		
		boolean res = false;
		try {
			JSONObject jsonObject = new JSONObject(data);
			// error_code : 0代表支付成功
			int errorCode = jsonObject.optInt("error_code");
			// Set once the JSON has parsed and before the switch. The fallback below therefore
			// fires only after a JSONException, and every parsed result gets exactly one callback
			// from the switch.
			res = true;
			switch (errorCode) {
			case -1:
				Logger.log(QihooPlus.logTag, "支付取消!");
				callback.doQihooSdkResult("9",
						"支付取消!");
				break;

			case 0:
				Logger.log(QihooPlus.logTag, "支付成功!");
				callback.doQihooSdkResult("8",
						"支付成功!");
				break;

			case -2:
				Logger.log(QihooPlus.logTag, "支付进行中!");
				// 需要更新accessToken和qtValid
				QihooPlus.accessTokenValid = true;
				QihooPlus.qtValid = true;
				callback.doQihooSdkResult("9",
						"支付进行中!");
				break;

			case 4010201:
				Logger.log(QihooPlus.logTag, "acess_token失效!");
				// Only the access-token flag drops and qtValid keeps its value; case 4009911 does
				// the same for qt alone.
				QihooPlus.accessTokenValid = false;
				callback.doQihooSdkResult("9",
						"acess_token 失效,支付失败!");
				break;

			case 4009911:
				Logger.log(QihooPlus.logTag, "qt 失效!");
				QihooPlus.qtValid = false;
				callback.doQihooSdkResult("9",
						"qt 失效,支付失败!");
				break;

			case 1:
				Logger.log(QihooPlus.logTag, "支付失败!");
				callback.doQihooSdkResult("9",
						"支付失败!");
				break;
			default:
				callback.doQihooSdkResult("9",
						"其他支付错误!");
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// res is still false only when new JSONObject threw, for example for data such as "abc".
		if (!res) {
			Logger.log(QihooPlus.logTag, "数据格式异常!");
			callback.doQihooSdkResult("9",
					"数据异常!");
		}
	}

}
