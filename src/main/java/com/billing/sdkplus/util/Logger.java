/*
 * Sends messages to android.util.Log through one process-wide static switch. Tagless overloads use
 * the SDKPlus tag.
 */
package com.billing.sdkplus.util;

import android.util.Log;

/**
 * 日志工具：debug 与 log 只在调试模式输出，logInfo 与 logError 总是输出。
 */
public final class Logger {
	private static final String TAG = "SDKPlus";
	/**
	 * The flag is static and unsynchronized, and it starts off, so debug and log stay silent until
	 * setDebugEnabled(true) is called.
	 */
	private static boolean debugEnabled = false;

	public static void setDebugEnabled(boolean enabled) {
		debugEnabled = enabled;
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled) {
			// String.valueOf prints a null message as the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void log(String tag, String msg) {
		if (debugEnabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void logError(String msg) {
		logError(TAG, msg);
	}
}
