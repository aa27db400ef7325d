/*
 * Turns the pay center's JSON response into a result code for the caller's DoPayCallback, and
 * reports the same code through PayChannel.reportPayResult. Status 3010 maps to success "0" and
 * 3012 to cancel "2". Every other status, known or not, is logged and reported as failure "1".
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

final class DuokuPayCallback implements IDKSDKCallBack
{
	private DoPayCallback callback;
	
	private String payCode;
	
	private String price;
	
	private Activity activity;

	/**
	 * The adapter argument is ignored; price and payCode are the caller's amount and paycode,
	 * echoed back in every result.
	 */
	DuokuPayCallback(DuokuAdapter adapter, DoPayCallback callback, String price, String payCode, Activity activity)
	{
		this.callback = callback;
		this.price = price;
		this.payCode = payCode;
		this.activity = activity;
	}

	public final void onResponse(String jsonstr)
	{
		Logger.debug(DuokuAdapter.TAG, "百度多酷支付响应！");
		try
		{
			JSONObject jsonObject = new JSONObject(jsonstr);
			// getInt throws if the key is missing or not numeric, or if the string is not valid
			// JSON. The catch below then only prints the stack trace, and no result reaches the
			// callback.
			int status = jsonObject.getInt("function_status_code");
			if (status == 3010)
			{
				Logger.debug(DuokuAdapter.TAG, "计费成功");
				callback.doPayResult("0", price, payCode);
				PayChannel.reportPayResult(activity, "0");
			}
			else if (status == 3012)
			{
				// / 用戶取消
				Logger.debug(DuokuAdapter.TAG, "计费取消");
				callback.doPayResult("2", price, payCode);
				PayChannel.reportPayResult(activity, "2");
			}
			else
			{
				// These checks only choose the log message; 3015, 3014, 3011, 3013 and unknown
				// statuses all end in the same failure report below.
				if (status == 3015)
				{
					Logger.debug(DuokuAdapter.TAG, "百度多酷返回透传数据不合法状态!");
				}
				else if (status == 3014)
				{
					Logger.debug(DuokuAdapter.TAG, "百度多酷返回玩家手动关闭支付中心状态!");
				}
				else if (status == 3011)
				{
					// / 支付失败
					Logger.debug(DuokuAdapter.TAG, "百度多酷返回支付失败状态！");
				}
				else if (status == 3013)
				{
					// / 支付异常
					Logger.debug(DuokuAdapter.TAG, "百度多酷返回支付异常状态！");
				}
				else
				{
					Logger.debug(DuokuAdapter.TAG, "百度多酷返回未知情况！");
				}
				Logger.debug(DuokuAdapter.TAG, "计费失败");
				// The callback is always notified before the result is reported, in all three
				// branches.
				callback.doPayResult("1", price, payCode);
				PayChannel.reportPayResult(activity, "1");
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
