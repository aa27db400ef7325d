package com.billing.sdkplus.callback;

import com.billing.sdkplus.entity.GameOrder;

/**
 * 订单请求结果，失败时 order 为 null
 */
public interface OrderResultListener {
	void onResult(GameOrder order);
}
