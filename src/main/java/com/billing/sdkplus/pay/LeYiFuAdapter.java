/*
 * Pay channel for AppTache. initSdk() registers a LeYiFuCallback. pay() stores the caller's
 * callback in a static field and starts LeYiFu3KActivity. payWithAppTache() sends the actual pay
 * request.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.astep.pay.AppTache;
import com.billing.sdkplus.activity.LeYiFu3KActivity;
import com.billing.sdkplus.callback.DoPayCallback;

public class LeYiFuAdapter extends PayChannel
{
	/**
	 * Static: only the callback from the most recent pay() call is kept.
	 */
	private static DoPayCallback callback;

	public static DoPayCallback getCallback()
	{
		return callback;
	}

	final static String TAG = LeYiFuAdapter.class.getName();

	public LeYiFuAdapter()
	{
	}

	@Override
	public final void initSdk(Activity activity)
	{
		// The LeYiFuCallback is built on this adapter.
		AppTache.init(activity, new LeYiFuCallback(this));
	}

	/**
	 * amount is trimmed and parsed to an int, so " 600 " is sent as 600 and non-numeric text
	 * throws NumberFormatException. The current time in milliseconds is sent as a string, and the
	 * remaining arguments are fixed values.
	 */
	public static void payWithAppTache(Activity activity, String amount, String productName, String tradeId)
	{
		AppTache.requestPay(activity, false, Integer.valueOf(amount.trim()),
		1, productName, tradeId, "" + System.currentTimeMillis(), 0);
	}

	@Override
	public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
	{
		// Set before the activity starts, so the callback is in place for readers of
		// getCallback().
		LeYiFuAdapter.callback = doPayCallback;

		startPayActivity(activity, paycode, amount, LeYiFu3KActivity.class);
	}

	@Override
	public final void exit(Context context)
	{
	}

}
