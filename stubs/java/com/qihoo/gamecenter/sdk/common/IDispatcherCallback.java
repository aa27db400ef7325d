/*
 * Stand-in for the Qihoo game SDK's result callback (com.qihoo.gamecenter.sdk.common.IDispatcherCallback):
 * Matrix hands each answer, a JSON text, to onFinished.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
