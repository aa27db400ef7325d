/*
 * Static string storage over private SharedPreferences files: put writes one key with commit,
 * which blocks until it is saved, and get must use the same file name and key to read it back.
 */
package com.billing.sdkplus.data;

import android.content.Context;

/**
 * 以 SharedPreferences 保存支付状态、用户和分数，name 为存储文件名（如 "active_type"）
 */
public class PayStateStore {

	public static void put(Context context, String key, String value, String name) {
		context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** 未保存过时返回 null */
	public static String get(Context context, String key, String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
	}
}
