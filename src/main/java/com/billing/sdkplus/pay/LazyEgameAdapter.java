/*
 * Uses EgamePay, but creates the EgamePayAdapter only on the first pay() call. initSdk() starts
 * the SDK through the static initEgame(). pay() reads the pay point code and name from AppConfig
 * and hands them to the adapter's payWithTool().
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;

/**
 * 支付时才创建 egame 支付实例
 */
public final class LazyEgameAdapter extends PayChannel
{
	private EgamePayAdapter payAdapter;

	public LazyEgameAdapter()
	{
	}

	@Override
	public final void initSdk(Activity activity)
	{
		new EgamePayAdapter();
		// Starts EgamePay without keeping an adapter.
		EgamePayAdapter.initEgame(activity);
	}

	@Override
	public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
	{
		// Created once and reused for every later pay() on this instance.
		if (null == payAdapter)
		{
			payAdapter = new EgamePayAdapter();
		}

		AppConfig config = new AppConfig(activity);

		String toolsAlias = config.getPayPointCode(paycode);
		String toolsDesc = config.getPayPointName(paycode);
		payAdapter.payWithTool(activity, paycode, amount, doPayCallback, toolsAlias, toolsDesc);
	}

	@Override
	public final void exit(Context context)
	{
	}
}
