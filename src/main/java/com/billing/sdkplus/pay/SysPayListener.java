/*
 * Receives SysPlatform's status and reports it. Status 0 becomes success "0", 8001 becomes cancel
 * "2", and any other status is logged with its own message and reported as failure "1". Each
 * result goes to the DoPayCallback set by setPayCallback and then to
 * SysPayChannel.reportPayResult.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.android.sys.SysCallbackListener;
import com.android.sys.item.SysInfo;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.util.Logger;

/**
 * 银河支付平台计费结果的回调
 */
final class SysPayListener extends SysCallbackListener<SysInfo> {
    private final String logTag = this.getClass().getName();
    private DoPayCallback payCallback;
    private Activity activity;

    public SysPayListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be set before the SDK calls back, since reportResult uses the callback without a null
     * check.
     */
    public final void setPayCallback(DoPayCallback callback) {
        payCallback = callback;
    }

    /**
     * Price and product id come from PayStateStore, not from the pay call, so they are the values
     * last stored under payPrice and mPaycode.
     */
    private void reportResult(int status) {
        String price = PayStateStore.get(activity, "payPrice",
                "active_type");
        String productId = PayStateStore.get(activity,
                "mPaycode", "active_type");
        if (status == 0) {
            Logger.debug(logTag, "计费成功");
            payCallback.doPayResult("0", price, productId);
            SysPayChannel.reportPayResult(activity, "0");
        } else if (8001 == status) {
			Logger.debug(logTag, "取消支付！");
            payCallback.doPayResult("2", price, productId);
            SysPayChannel.reportPayResult(activity, "2");
        } else {
            // Status codes 8002 to 8014 only choose the log message; all of them, and any unknown
            // code, end in the same failure report below.
            if (8002 == status) {
                Logger.debug(logTag, "网络异常");
            } else if (8007 == status) {
                Logger.debug(logTag, "计费点无效");
            } else if (8008 == status) {
                Logger.debug(logTag, "计费点暂停");
            } else if (8005 == status) {
                Logger.debug(logTag, "渠道无效");
            } else if (8006 == status) {
                Logger.debug(logTag, "渠道暂停");
            } else if (8003 == status) {
                Logger.debug(logTag, "商品无效");
            } else if (8004 == status) {
                Logger.debug(logTag, "商品暂停");
            } else if (8010 == status) {
                Logger.debug(logTag, "商品id错误");
            } else if (8009 == status) {
                Logger.debug(logTag, "无可用支付方式");
            } else if (8011 == status) {
                Logger.debug(logTag, "订单号为空");
            } else if (8012 == status) {
                Logger.debug(logTag, "订单时间为空");
            } else if (8013 == status) {
                Logger.debug(logTag, "签名错误");
            } else if (8014 == status) {
                Logger.debug(logTag, "开发商已调整计费策略，请重新操作");
            } else {
                Logger.debug(logTag, "其他异常");
            }
            // Runs for every status other than 0 and 8001.
            Logger.debug(logTag, "计费失败");
            payCallback.doPayResult("1", price, productId);
            SysPayChannel.reportPayResult(activity, "1");
        }
    }

    @Override
    public final void callback(int status, final Object data) {
        // data is not read; only the status decides the result.
        reportResult(status);
    }

}
