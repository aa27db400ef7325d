/*
 * Init listener that only logs the code and message under the adapter's tag; nothing else changes.
 */
package com.billing.sdkplus.pay;

import com.astep.pay.AppTache;
import com.billing.sdkplus.util.Logger;

/** 乐易付初始化回调，只记录结果 */
final class LeYiFuCallback implements AppTache.InitListener {

	LeYiFuCallback(LeYiFuAdapter adapter) {
	}

	@Override
	public final void onInitFinish(int code, String msg) {
		Logger.debug(LeYiFuAdapter.TAG, "乐易付初始化完成：" + code + "，" + msg);
	}
}
