/*
 * Builds and shows a progress dialog that back can't close; the caller keeps the returned dialog
 * and must dismiss it.
 */
package com.billing.sdkplus.util;

import android.app.ProgressDialog;
import android.content.Context;

public final class ProgressDialogs {
	/** 创建并显示一个不可取消的进度框 */
	public static ProgressDialog create(Context context, String title, String msg) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(msg);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}
}
