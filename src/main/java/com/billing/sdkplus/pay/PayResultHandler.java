/*
 * Handles a payment result that arrives as a Message on the handler's thread. It parses the
 * message's key=value text and reports success "0", failure "1" or cancel "2" to the DoPayCallback
 * and to SkyPayAdapter.reportPayResult. Price and product id are read from PayStateStore, so they
 * reflect whatever values were stored there last.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回支付结果处理Handler
 */
class PayResultHandler extends Handler {
    private static String KEY_MSG_CODE = "msg_code";
    private static String KEY_ERROR_CODE = "error_code";
    private static String KEY_PAY_STATUS = "pay_status";
    private static String logTag = PayResultHandler.class.getName();
    private DoPayCallback callback;
    private Activity activity;

    public PayResultHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be called before a result message arrives, because handleMessage calls the callback
     * without a null check.
     */
    public final void setPayCallback(DoPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        final String price = PayStateStore.get(activity, "payPrice",
                "active_type");
        final String productId = PayStateStore.get(activity,
                "mPaycode", "active_type");
        // Only what 1000 is handled; every other message is ignored after the store reads.
        if (msg.what == 1000) {
            String result = (String) msg.obj;
            Logger.debug(logTag, msg.obj.toString());
            Map<String, String> maps = new HashMap<String, String>();
            // 结果形如 key1=value1&key2=value2
            String[] param = result.split("&|=");
            for (int i = 0; i < param.length; i = i + 2) {
                maps.put(param[i], param[i + 1]);
            }
            // When msg_code is 100, pay_status decides: 101 reports failure, 102 reports success,
            // and a missing or other status reports nothing. Any other msg_code falls to
            // error_code, where 503 reports cancel and anything else reports failure.
            if (Integer.parseInt(maps.get(KEY_MSG_CODE)) == 100) {
                String payStatus = maps.get(KEY_PAY_STATUS);
                if (payStatus != null) {
                    int statusCode = Integer.parseInt(payStatus);
                    switch (statusCode) {
                        case 101:// 失败
                            Logger.debug(logTag, "计费失败");
                            callback.doPayResult("1", price, productId);
                            SkyPayAdapter.reportPayResult(activity, "1");
                            break;
                        case 102:// 成功
                            Logger.debug(logTag, "计费成功");
                            callback.doPayResult("0", price, productId);
                            SkyPayAdapter.reportPayResult(activity, "0");
                            break;
                        default:
                            break;
                    }
                }
            } else if (Integer.parseInt(maps.get(KEY_ERROR_CODE)) == 503) {// 取消
                Logger.debug(logTag, "计费取消");
                callback.doPayResult("2", price, productId);
                SkyPayAdapter.reportPayResult(activity, "2");
            } else {// 失败
                Logger.debug(logTag, "计费失败");
                callback.doPayResult("1", price, productId);
                SkyPayAdapter.reportPayResult(activity, "1");
            }
        }
    }
}
