/*
 * Bills through SysPlatform. initSdk registers the app id from AppConfig. pay stores the caller's
 * DoPayCallback and a new SysPayListener in static fields and maps the pay code with
 * getSysPayCode. Depending on the confirm mode, it then either pays at once through sysPay or
 * shows the inherited pay dialog. sysPay builds a SysInfo with a time-based order number and the
 * configured smid and sends it with the stored listener.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.android.sys.SysPlatform;
import com.android.sys.item.SysAppInfo;
import com.android.sys.item.SysInfo;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;

/**
 * 银河支付平台计费
 */
public class SysPayChannel extends PayChannel {
    private static final String logTag = SysPayChannel.class.getName();
    /**
     * Both are static, so only the latest pay() call's callback and listener are kept. A second
     * payment started before the first returns replaces them.
     */
    private static DoPayCallback callback;
    private static SysPayListener listener;

    public static DoPayCallback getCallback() {
        return callback;
    }

    private static SysInfo buildSysInfo(String paycode, String order,
            String smid, String price, String exitPayEnabled) {
        SysInfo info = new SysInfo();
        info.setName(paycode);
        info.setOrderno(order);
        info.setSmid(smid);
        info.setPrice(price);
        info.setExtraInfo(exitPayEnabled);
        return info;
    }

    // 调用支付方法
    public static void sysPay(Activity activity, String price, String paycode) {
        AppConfig appConfig = new AppConfig(activity);
        String extraInfo = "";
        // The order number is the current time in milliseconds as decimal text, so two calls in
        // the same millisecond share one number.
        String orderno = System.currentTimeMillis() + "";
        String smid = appConfig.getSmid();
        SysInfo payInfo = buildSysInfo(paycode, orderno, smid, price, extraInfo);
        // The static listener is used here, so pay must have set it before sysPay runs.
        SysPlatform.getInstance().sysUniPay(activity.getApplicationContext(),
                payInfo, listener);
    }

    @Override
    public final void initSdk(Activity activity) {
        AppConfig appConfig = new AppConfig(activity);
        int appId = appConfig.getSysAppId();
        final SysAppInfo appInfo = new SysAppInfo();
        appInfo.setAppId(appId);
        appInfo.setCtx(activity.getApplicationContext());
        SysPlatform.getInstance().sysInit(appInfo);
        Logger.debug(logTag, "初始化银河支付平台成功");
    }

    @Override
    public final void pay(Activity activity, String payCode, String price,
            DoPayCallback callback) {
        SysPayChannel.callback = callback;
        listener = new SysPayListener(activity);
        listener.setPayCallback(callback);
        AppConfig appConfig = new AppConfig(activity);
        String paycode = appConfig.getSysPayCode(payCode);
        String confirmMode = appConfig.getConfirmMode();
        // Any mode other than "1" or "2" pays without a dialog. Those two modes set confirmState
        // to 1 and show the dialog with both the caller's pay code and the mapped one.
        if (!confirmMode.equals("1") && !confirmMode.equals("2")) {
            sysPay(activity, price, paycode);
        } else {
            confirmState = 1;
            showPayDialog(activity, payCode, "", paycode, price, "17");
        }
    }

    @Override
    public final void exit(Context context) {
    }
}
