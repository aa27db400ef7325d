/*
 * Thin org.json helpers: one reads a single top-level key of an object as text, and the other
 * writes the eight fields of a KWUser into a new object.
 */
package com.billing.sdkplus.util;

import com.billing.sdkplus.account.KWUser;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParser {

	/**
	 * 取 json 中 key 的值，缺少时为空串；json 不是对象时抛出 JSONException
	 */
	public static String parseString(String json, String key) throws JSONException {
		// optString gives a number's text, so {"code":0} and {"code":"0"} both yield "0".
		return new JSONObject(json).optString(key);
	}

	/** 用户信息转 json，键名与 AccountManager 读取时一致 */
	public static String toJson(KWUser user) {
		JSONObject json = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so null getters leave their
			// keys out.
			json.put("channelId", user.getChannelId());
			json.put("gameId", user.getGameId());
			json.put("gameVersion", user.getGameVersion());
			json.put("mobileCode", user.getMobileCode());
			json.put("operate", user.getOperate());
			json.put("userId", user.getUserId());
			json.put("userName", user.getUserName());
			json.put("pwd", user.getPwd());
		} catch (JSONException e) {
			// The object is still returned, holding whatever keys were put before the failure.
			e.printStackTrace();
		}
		return json.toString();
	}
}
