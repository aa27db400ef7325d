/*
 * Continues a payment once the order request returns. A non-null order has its id and notify URI
 * copied into the pending GameOrder, which is then passed to QihooPlus.launchPayActivity. A null
 * order ends the flow with code "9".
 */
package com.billing.sdkplus.plus;

import android.app.ProgressDialog;
import android.content.Context;

import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.callback.OrderResultListener;
import com.billing.sdkplus.entity.GameOrder;
import com.billing.sdkplus.util.Logger;

/** 创建订单回调 */
final class OrderCreateCallback implements OrderResultListener {

	private QihooPlus qihooPlus;
	private ProgressDialog progressDialog;
	private GameOrder gameOrder;
	private Context context;
	private DoQihooSdkCallback callback;
	
	
	
	OrderCreateCallback(QihooPlus qihooPlus, ProgressDialog progressDialog,
			GameOrder gameOrder, Context context, DoQihooSdkCallback callback) {
		
		this.qihooPlus = qihooPlus;
		this.progressDialog = progressDialog;
		this.gameOrder = gameOrder;
		this.context = context;
		this.callback = callback;
	}



	@Override
	public final void onResult(GameOrder order) {
		// Dismissed before the branch, so the progress dialog closes on both success and failure.
		progressDialog.dismiss();
		if (order != null) {
			Logger.log(QihooPlus.logTag, "生成订单成功!");
			// Only these two fields are taken from the returned order; every other field of
			// gameOrder stays as the caller built it.
			gameOrder.setOrderId(order.getOrderId());
			gameOrder.setNotifyUri(order.getNotifyUri());
			
			QihooPlus.launchPayActivity(qihooPlus, context, gameOrder, callback);
		} else {
			Logger.log(QihooPlus.logTag, "生成订单失败!");
			callback.doQihooSdkResult("9",
					"生成订单失败!");
		}
	}

}
