/*
 * Encodes a string's default-charset bytes as URL-safe Base64, without padding or line breaks.
 */
package com.billing.sdkplus.util;

import android.util.Base64;

public final class EncodeUtil {
	/** URL 安全、无填充的 Base64 */
	public static String encode(String text) {
		return Base64.encodeToString(text.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
