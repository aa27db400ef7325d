/*
 * Score dialog confirm button that is also its own report callback: a click parses the field and
 * hands the score to BillingPlus, and the result returns here as a toast.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.plus.BillingPlus;

/** 分数对话框的确认：上传输入的分数并提示结果，不是数字时按 0 上传 */
final class UploadConfirmListener implements DialogInterface.OnClickListener, ReportScoreCallback {
	private FeeActivity activity;
	private EditText scoreInput;

	UploadConfirmListener(FeeActivity activity, EditText scoreInput) {
		this.activity = activity;
		this.scoreInput = scoreInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		long score = 0;
		try {
			// trim() lets " 42 " parse as 42; empty text, "1.5" or an out-of-range number throws
			// and leaves score at 0.
			score = Long.parseLong(scoreInput.getText().toString().trim());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		BillingPlus.getInstance().reportScore(activity, score, this);
	}

	@Override
	public void onReportScoreResult(String code, long score, String msg) {
		activity.showToast("上传分数:" + code + "," + score + "," + msg);
	}
}
