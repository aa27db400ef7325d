/*
 * Static lookups of device, app and network facts from Android system services. getSimType builds
 * on getOperator, and the rest stand alone.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public final class AppVersionUtil {

	/** 设备标识 */
	public static String getMobileCode(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) throws NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/** SIM 卡运营商代码（MCC+MNC），无卡时为空 */
	public static String getOperator(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSimOperator();
	}

	/**
	 * SIM 卡类型："1" 移动，"2" 联通，"3" 电信，"4" 无卡或其它
	 */
	public static String getSimType(Context context) {
		// Prefixing "" turns a null operator into "null", which matches no pattern, so the result
		// is "4" rather than an exception.
		String operator = "" + getOperator(context);
		// matches tests the whole string, e.g. "46002" gives "1" while "460021" matches nothing
		// and falls through to "4".
		if (operator.matches("4600[0247]|46008")) {
			return "1";
		} else if (operator.matches("4600[169]")) {
			return "2";
		} else if (operator.matches("4600[35]|46011")) {
			return "3";
		}
		return "4";
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network getActiveNetworkInfo returns null, which gives false here.
		return info != null && info.isConnected();
	}
}
