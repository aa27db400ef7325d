/*
 * Receives one HttpTask request's outcome: the response body, or failure.
 */
package com.billing.sdkplus.callback;

/**
 * HttpTask 的请求结果回调
 */
public interface ResponseCallback {
	void onResponse(String response);

	/** 连接失败或服务器未返回 200 */
	void onFailure();
}
