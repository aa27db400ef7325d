/*
 * A pay channel that logs each step and then leaves init, pay and exit to MultiCarrierPayChannel
 * unchanged.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;

public final class GoogleConvertAdapter extends MultiCarrierPayChannel
{
    private static final String TAG = AgSdkPayChannel.class.getName();

    @Override
    public final void initSdk(Activity activity)
    {
        Logger.debug(TAG, "谷歌转换SDK调用三网的初始化");
        // All behaviour comes from the superclass; this override only adds the log line before it.
        super.initSdk(activity);
    }

    @Override
    public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
    {
        Logger.debug(TAG, "谷歌转换SDK调用三网的支付");
        super.pay(activity, paycode, amount, doPayCallback);
    }

    @Override
    public final void exit(Context context)
    {
        Logger.debug(TAG, "谷歌转换SDK调用三网的退出");
        super.exit(context);
    }
}
