/*
 * Receives the result of the order request that OrderManager sends and turns it into a GameOrder
 * for the listener. When the response code is "0", the order id and notify URL from the "data"
 * object are set on the order and the order is passed on. Any other code, a JSONException or a
 * transport failure gives the listener null. Each of these paths then clears the manager's task
 * field.
 */
package com.billing.sdkplus.order;

import com.billing.sdkplus.callback.OrderResultListener;
import com.billing.sdkplus.callback.ResponseCallback;
import com.billing.sdkplus.entity.GameOrder;
import com.billing.sdkplus.util.JsonParser;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ResponseParser;

import org.json.JSONException;

/**
 * 请求订单的回调
 *
 */
final class OrderCallback implements ResponseCallback {
	GameOrder order;
	private OrderResultListener callback;
	private OrderManager orderManager;

	OrderCallback(OrderManager manager, GameOrder gameOrder, OrderResultListener listener) {
		orderManager = manager;
		order = gameOrder;
		callback = listener;
	}

	@Override
	public final void onFailure() {
		callback.onResult(null);
		orderManager.task = null;
	}

	@Override
	public final void onResponse(String content) {
		Logger.debug(OrderManager.TAG, "onResponse=" + content);

		try {
			String code = ResponseParser.getCode(content);
			// Only the exact string "0" counts as success; any other code, including null, takes
			// the failure branch.
			if ("0".equals(code)) {
				Logger.debug(OrderManager.TAG, "获取信息成功,返回码为0,获取订单ID成功!");
				String dataJson = JsonParser.parseString(content, "data");
				String orderId = JsonParser.parseString(dataJson, "order_id");
				String notifyUrl = JsonParser.parseString(dataJson, "notify_url");
				order.setOrderId(orderId);
				order.setNotifyUri(notifyUrl);
				callback.onResult(order);
			} else {
				Logger.debug(OrderManager.TAG, "获取订单失败!");
				callback.onResult(null);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(OrderManager.TAG, "数据格式错误!");
			callback.onResult(null);
		}
		// This runs after both branches and after the catch, so a parse failure also clears the
		// task.
		orderManager.task = null;
	}

}
