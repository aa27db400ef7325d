package com.billing.sdkplus.callback;

/**
 * 上传分数结果回调。code："15" 上传成功，"14" 分数不予上传，"16" 上传失败，"17" 用户未登录，"18" 网络未连接。
 */
public interface ReportScoreCallback {
	void onReportScoreResult(String code, long score, String msg);
}
