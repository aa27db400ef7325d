/*
 * Turns the Utils SDK's pay result into the shared result codes. It reports the result to the
 * DoPayCallback and to PayChannel.reportPayResult, using the amount, pay code and activity
 * captured when the payment started.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;
import com.unicom.dcLoader.Utils;

final class UnicomPayListener implements Utils.UnipayPayResultListener {
    private UnicomPayChannel unicomPayChannel;
    private DoPayCallback callback;
    private String price;
    private String payCode;
    private Activity activity;

    UnicomPayListener(UnicomPayChannel unicomPayChannel, DoPayCallback callback,
            String price, String payCode, Activity activity) {
        this.callback = callback;
        this.price = price;
        this.payCode = payCode;
        this.activity = activity;
    }

    @Override
    public void PayResult(String sdkPayCode, int orderType, String result) {
        // orderType 9 is success, 2 is failure and 3 is cancel. Any other value calls no callback
        // and reports nothing.
        if (orderType == 9) {
            Logger.debug(UnicomPayChannel.logTag, "计费成功");
            // The reported code is the caller's pay code, not the sdkPayCode the SDK passes in;
            // result is not read.
            callback.doPayResult("0", price, payCode);
            PayChannel.reportPayResult(activity, "0");
        } else if (orderType == 2) {
            Logger.debug(UnicomPayChannel.logTag, "计费失败");
            callback.doPayResult("1", price, payCode);
            PayChannel.reportPayResult(activity, "1");
        } else if (orderType == 3) {
            Logger.debug(UnicomPayChannel.logTag, "计费取消");
            callback.doPayResult("2", price, payCode);
            PayChannel.reportPayResult(activity, "2");
        }
    }

}
