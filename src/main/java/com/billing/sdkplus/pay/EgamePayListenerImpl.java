/*
 * Receives EgamePay's outcome for one purchase and maps it to a result code. Cancel maps to "2",
 * failure to "1" and success to "0". Each callback notifies the caller's DoPayCallback with the
 * stored price and payCode, then reports the code through PayChannel.reportPayResult.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;

import java.util.Map;

final class EgamePayListenerImpl implements EgamePayListener
{
	private DoPayCallback callback;

	private String payCode;

	private String price;

	private Activity activity;

	/**
	 * The adapter is not kept; price holds the caller's amount.
	 */
	EgamePayListenerImpl(EgamePayAdapter adapter, DoPayCallback callback, String price, String payCode, Activity activity)
	{
		this.callback = callback;
		this.price = price;
		this.payCode = payCode;
		this.activity = activity;
	}

	@Override
	public final void payCancel(Map<String, String> params)
	{
		Logger.debug(EgamePayAdapter.TAG, "取消支付！");
		callback.doPayResult("2", price, payCode);
		PayChannel.reportPayResult(activity, "2");
	}

	@Override
	public final void payFailed(Map<String, String> params, int reason)
	{
		// The reason code is only logged; any failure reason gives the same "1".
		Logger.debug(EgamePayAdapter.TAG, "支付失败！错误码：" + reason);
		callback.doPayResult("1", price, payCode);
		PayChannel.reportPayResult(activity, "1");
	}

	@Override
	public final void paySuccess(Map<String, String> params)
	{
		Logger.debug(EgamePayAdapter.TAG, "支付成功！");
		callback.doPayResult("0", price, payCode);
		PayChannel.reportPayResult(activity, "0");
	}

}
