/*
 * Checks a redeem code with the server and reports the outcome through VerifyCallback. verify
 * sends the code with the game id and channel code from AppConfig, and the anonymous
 * ResponseCallback maps the reply; the server's code is passed through as it stands.
 */
package com.billing.sdkplus.exchange;

import android.app.Activity;

import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.JsonParser;
import com.billing.sdkplus.util.ResponseParser;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

/**
 * 兑换码验证：交给 SDK 服务器核对。结果为服务器的 code（"0" 兑换成功，"1" 兑换码不存在，
 * "2" 兑换码已使用），连接失败或返回格式错误为 "3"。
 */
public final class ExchangeCodeVerifier {
	private static final String VERIFY_URL = "http://sdk.example/?ct=exchange&ac=index";
	private static ExchangeCodeVerifier instance;

	/**
	 * Lazy single instance; synchronized so concurrent first calls cannot create two.
	 */
	public static synchronized ExchangeCodeVerifier getInstance() {
		if (instance == null) {
			instance = new ExchangeCodeVerifier();
		}
		return instance;
	}

	public void verify(Activity activity, String code, final VerifyCallback callback) {
		// A new AppConfig is built per call, so the config asset is read on every verification.
		AppConfig appConfig = new AppConfig(activity);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", code);
		map.put("game_id", appConfig.getGameId());
		map.put("channel", appConfig.getChannelCode());
		new HttpTask().request(new ResponseCallback() {
			@Override
			public void onResponse(String response) {
				try {
					String result = ResponseParser.getCode(response);
					// The payload goes out only for "0"; a parse failure of code, msg or data
					// lands in the "3" branch.
					callback.verifyResult(result, JsonParser.parseString(response, "msg"),
							"0".equals(result) ? JsonParser.parseString(response, "data") : null);
				} catch (JSONException e) {
					callback.verifyResult("3", "数据格式错误", null);
				}
			}

			@Override
			public void onFailure() {
				callback.verifyResult("3", "连接服务器失败", null);
			}
		}, map, VERIFY_URL);
	}
}
