/*
 * Charges nothing: initSdk and exit are empty. pay only looks up the mapped pay code and pay count
 * from AppConfig and discards both.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;

/**
 * 空实现不收费
 */
public final class NoopPayChannel extends PayChannel {
    @Override
    public final void initSdk(Activity activity) {
    }

    @Override
    public final void pay(Activity activity, String payCode, String amount,
            DoPayCallback callback) {
        AppConfig appConfig = new AppConfig(activity);
        appConfig.getRealPayCode(payCode);
        // No DoPayCallback result is sent from this method.
        appConfig.getPayCount(payCode);
    }

    @Override
    public final void exit(Context context) {
    }

}
