/*
 * Bills through the Utils SDK. initSdk initialises it with orientation 0 through the static
 * overload. pay maps the caller's pay code with AppConfig and hands both codes to payWithCode.
 * payWithCode starts the SDK payment with a new UnicomPayListener.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.unicom.dcLoader.Utils;

/**
 * 联通计费SDK的实现
 * 
 */
public class UnicomPayChannel extends PayChannel {
    final static String logTag = UnicomPayChannel.class.getName();

    /**
     * Lets a caller choose the orientation that is passed to initSDK.
     */
    public static void initSdk(Activity context, int screenOrientation) {
        Utils.getInstances().initSDK(context, screenOrientation);
    }

    @Override
    public final void initSdk(Activity context) {
        // initSdk(Activity) always passes 0 as screenOrientation.
        initSdk(context, 0);
    }

    @Override
    public final void pay(Activity activity, final String payCode,
            final String amount, final DoPayCallback callback) {
        AppConfig appConfig = new AppConfig(activity);
        String realPaycode = appConfig.getRealPayCode(payCode);
        // The SDK gets realPaycode. The listener answers with amount and the caller's
        // payCode.
        payWithCode(activity, payCode, amount, callback, realPaycode);
    }

    /**
     * sdkPayCode is the one sent to Utils.pay.
     */
    public final void payWithCode(Activity activity, String payCode,
            String amount, DoPayCallback callback, String sdkPayCode) {
        // A new listener per call keeps this call's amount, caller pay code and activity for when
        // the result arrives.
        Utils.getInstances().pay(activity, sdkPayCode,
                new UnicomPayListener(this, callback, amount, payCode, activity));
    }

    @Override
    public final void exit(Context context) {
    }

}
