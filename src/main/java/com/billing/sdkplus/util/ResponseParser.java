/*
 * Reads the top-level "code" of a server reply as text; input that isn't a JSON object throws
 * JSONException.
 */
package com.billing.sdkplus.util;

import org.json.JSONException;

/**
 * SDK 服务器的返回形如 {"code":"0","msg":"...","data":...}，code 为 "0" 表示成功
 */
public final class ResponseParser {
	public static String getCode(String response) throws JSONException {
		return JsonParser.parseString(response, "code");
	}
}
