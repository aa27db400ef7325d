package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.activity.Sms3KActivity;
import com.billing.sdkplus.callback.DoPayCallback;

/**
 * Sms3K短信计费渠道 {@code #com.billing.sdkplus.activity.Sms3KActivity}
 */
public final class Sms3KPayChannel extends PayChannel {
    /**
     * Kept static so Sms3KActivity, which runs as a separate activity, can fetch it through
     * getCallback. Each pay() call replaces the earlier callback.
     */
    private static DoPayCallback callback;

    public static DoPayCallback getCallback() {
        return callback;
    }

    @Override
    public final void initSdk(Activity context) {
    }

    @Override
    public final void pay(Activity activity, String paycode,
            String amount, DoPayCallback callback) {
        Sms3KPayChannel.callback = callback;
        startPayActivity(activity, paycode, amount,
                Sms3KActivity.class);
    }

    @Override
    public final void exit(Context context) {
    }

}
