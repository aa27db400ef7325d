/*
 * Turns the SDK's world-ranking result into a DoQihooSdkCallback call. When
 * QihooPlus.isWorldRankOk accepts the data, the raw data is forwarded with code "3"; otherwise a
 * fixed failure message is sent with code "4".
 */
package com.billing.sdkplus.plus;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.util.Logger;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/** 全球排行榜回调 */
final class WorldRankCallback implements IDispatcherCallback {

	private QihooPlus qihooPlus;
	private DoQihooSdkCallback callback;
	
	
	
	WorldRankCallback(QihooPlus qihooPlus, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.callback = callback;
	}



	@Override
	public final void onFinished(String data) {
		Logger.log(QihooPlus.logTag, data);
		if (QihooPlus.isWorldRankOk(qihooPlus, data)) {
			Logger.log(QihooPlus.logTag, "成功获取全球排行榜");
			callback.doQihooSdkResult("3", data);
		} else {
			Logger.log(QihooPlus.logTag, "获取全球排行榜失败");
			callback.doQihooSdkResult("4",
					"获取全球排行榜失败");
		}
	}

}
