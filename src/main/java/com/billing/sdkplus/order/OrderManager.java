/*
 * Requests an order from the server for a GameOrder. requestOrder collects the product, amount,
 * app key, user ids, ad and channel ids and the app version into a form map. It hands that map to
 * a new HttpTask along with an OrderCallback. A manager keeps at most one task in its task field:
 * starting a request cancels the one before it, and OrderCallback sets the field back to null when
 * its request ends.
 */
package com.billing.sdkplus.order;

import android.content.Context;

import com.billing.sdkplus.callback.OrderResultListener;
import com.billing.sdkplus.entity.GameOrder;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.HttpTask;
import com.billing.sdkplus.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单的订单提交管理 实现功能：请求订单并回调
 * 
 */
public class OrderManager {
	private static final String ORDER_URL = "https://sdk.example/?ct="
			+ "pay_360" + "&ac=index";
	static final String TAG = OrderManager.class.getName();
	HttpTask task;

	public static OrderManager newInstance() {
		return new OrderManager();
	}

	private boolean cancelPending() {
		if (task != null) {
			return task.cancel(true);
		}
		return false;
	}

	/**
	 * 请求订单
	 */
	public final void requestOrder(Context context, GameOrder gameOrder,
			OrderResultListener listener) {
		// Cancels any request still in flight, so this field only ever holds the newest request's
		// task.
		if (task != null) {
			task.cancel(true);
		}
		task = new HttpTask();
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			AppConfig appConfig = new AppConfig(context);
			String adId = appConfig.getAdId();
			String channelId = appConfig.getChannelId();
			String version = AppVersionUtil.getVersionName(context);
			String uid360 = gameOrder.getQihooUserId();
			String amount = gameOrder.getAmount();
			String appKey = gameOrder.getAppKey();
			String uid = gameOrder.getAppUserId();
			String productId = gameOrder.getProductId();
			Logger.debug(TAG, "ad_id:" + adId + ",uid_360:" + uid360
						+ ",uid:" + uid + ",productId:" + productId + ",amount:"
						+ amount + ",app_key:" + appKey + ",version:"
						+ version + ",channel_id:" + channelId);
			map.put("product_id", productId);
			map.put("ad_id", adId);
			map.put("uid_360", uid360);
			map.put("uid", uid);
			map.put("amount", amount);
			map.put("app_key", appKey);
			map.put("version", version);
			map.put("channel_id", channelId);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// gameOrder is passed along so the callback can fill in its order id and notify URL in
		// place and hand the same object back.
		task.request(new OrderCallback(this, gameOrder, listener), map, ORDER_URL);
	}

}
