/*
 * Pay channel for J7GameCenter. initSdk() and exit() go straight to the game center. pay() stores
 * the caller's callback in a static field and starts Joy73KActivity with the paycode and amount.
 * Other code reads the stored callback through getCallback().
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.activity.Joy73KActivity;
import com.billing.sdkplus.callback.DoPayCallback;

import mobi.joy7.sdk.J7GameCenter;

public final class Joy7Adapter extends PayChannel
{
	/**
	 * Static, so each pay() call replaces the previous callback and getCallback() returns whichever was
	 * set last.
	 */
	private static DoPayCallback callback;

	public static DoPayCallback getCallback()
	{
		return callback;
	}

	@Override
	public final void initSdk(Activity activity)
	{
		J7GameCenter.getInstance().init(activity);
	}

	@Override
	public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
	{
		// The callback must be stored before the activity starts, so it is in place when code
		// reads it through getCallback().
		Joy7Adapter.callback = doPayCallback;
		startPayActivity(activity, paycode, amount, Joy73KActivity.class);
	}

	@Override
	public final void exit(Context context)
	{
		J7GameCenter.getInstance().exit(context);
	}

}
