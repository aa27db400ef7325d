package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.Logger;
import com.unicom.dcLoader.Utils;

final class UnicomPayListener implements Utils.UnipayPayResultListener {
    private UnicomPayChannel unicomPayChannel;
    private DoPayCallback callback;
    private String orderId;
    private String productId;
    private Activity activity;

    UnicomPayListener(UnicomPayChannel unicomPayChannel, DoPayCallback callback,
            String orderId, String productId, Activity activity) {
        this.callback = callback;
        this.orderId = orderId;
        this.productId = productId;
        this.activity = activity;
    }

    @Override
    public void PayResult(String payCode, int orderType, String result) {
        // orderType 9 is success, 2 is failure and 3 is cancel. Any other value calls no callback
        // and reports nothing.
        if (orderType == 9) {
            Logger.debug(UnicomPayChannel.logTag, "计费成功");
            // The values passed back are amount (as orderId) and the caller's payCode (as
            // productId), both taken from UnicomPayChannel.pay().
            callback.doPayResult("0", orderId, productId);
            PayChannel.reportPayResult(activity, "0");
        } else if (orderType == 2) {
            Logger.debug(UnicomPayChannel.logTag, "计费失败");
            callback.doPayResult("1", orderId, productId);
            PayChannel.reportPayResult(activity, "1");
        } else if (orderType == 3) {
            Logger.debug(UnicomPayChannel.logTag, "计费取消");
            callback.doPayResult("2", orderId, productId);
            PayChannel.reportPayResult(activity, "2");
        }
    }

}
