/*
 * Shows short toasts for each SDK step: payment start, success, cancel and failure, plus init,
 * exit, return, activation and custom events. Every public method only builds the text and passes
 * it to show.
 */
package com.billing.sdkplus.report;

import android.content.Context;
import android.widget.Toast;

/**
 * SDK 各环节的提示
 */
public final class PayResultToaster {

	private static void show(Context context, String msg) {
		// Toast.makeText needs a thread with a Looper, normally the main thread.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showSuccess(Context context, String payCode, String price) {
		// The price text is followed by "分", e.g. showSuccess(ctx, "001", "600") shows
		// "支付成功：001，600分".
		show(context, "支付成功：" + payCode + "，" + price + "分");
	}

	public static void showCancel(Context context, String payCode, String price) {
		show(context, "支付取消：" + payCode + "，" + price + "分");
	}

	public static void showFailure(Context context, String payCode, String price) {
		show(context, "支付失败：" + payCode + "，" + price + "分");
	}

	public static void showPayToast(Context context, String payCode, String price) {
		show(context, "发起支付：" + payCode + "，" + price + "分");
	}

	public static void showInitToast(Context context) {
		show(context, "SDK初始化");
	}

	public static void showExitToast(Context context) {
		show(context, "SDK退出");
	}

	public static void showReturnToast(Context context) {
		show(context, "欢迎回来");
	}

	public static void showActivateToast(Context context) {
		show(context, "激活成功");
	}

	public static void showEventToast(Context context, String eventId, String eventParam) {
		show(context, "事件统计：" + eventId + "=" + eventParam);
	}
}
