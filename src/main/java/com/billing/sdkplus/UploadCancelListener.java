/*
 * Cancel button of the score dialog; it only shows a toast and uploads nothing.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

/** 分数对话框的取消 */
final class UploadCancelListener implements DialogInterface.OnClickListener {
	private FeeActivity activity;

	UploadCancelListener(FeeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.showToast("取消上传分数");
	}
}
