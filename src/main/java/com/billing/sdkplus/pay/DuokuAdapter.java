/*
 * Sends a purchase to the DKPlatform pay center. pay() reads the pay point's code, price, name,
 * app id, key, skin and MM pay code from AppConfig, and builds the props and app data from them.
 * It then opens the pay center with a DuokuPayCallback. That callback later reports the result,
 * using the caller's amount and paycode. initSdk() only starts the platform and logs the init
 * response.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

/**
 * Pay channel that hands purchases to the DKPlatform pay center. exit() does nothing.
 */
public class DuokuAdapter extends PayChannel
{
    /**
     * DuokuInitCallback and DuokuPayCallback also log under this tag.
     */
    final static String TAG = DuokuAdapter.class.getName();

    public DuokuAdapter()
    {
    }

    @Override
    public final void initSdk(Activity activity)
    {
        Logger.debug(TAG, "百度多酷品宣初始化");
        DKPlatform.getInstance().bdgameInit(activity, new DuokuInitCallback(this));
    }

    @Override
    public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
    {
        // A new AppConfig is built on each call, so every purchase reads the current configuration
        // for the given paycode.
        AppConfig config = new AppConfig(activity);

        String payPointCode = config.getPayPointCode(paycode);
        String price = config.getPayPointPrice(paycode);
        String desc = config.getPayPointName(paycode);
        String appId = config.getDuokuAppId();
        String appKey = config.getDuokuAppKey();
        int skin = config.getDuokuSkin();
        String dkPaycode = config.getMmPayCode(paycode);

        Logger.debug(TAG, "百度多酷支付操作！");

        // The configured price is trimmed and divided by 100 with integer division. For example
        // "600" gives 6 and "650" also gives 6. A price that is not numeric throws
        // NumberFormatException before the pay center opens.
        int yuan = Integer.valueOf(price.trim()) / 100;

        // 傳遞給支付中心的道具信息
        GamePropsInfo gamePropsInfo = new GamePropsInfo(payPointCode, String.valueOf(yuan), desc, "");

        // 設置AppInfo信息
        DKCMMMData dkcmmmData = new DKCMMMData(appId, appKey);

        // 界面皮肤
        dkcmmmData.setSKIN(skin);

        // 業务代码
        dkcmmmData.setPaycode(dkPaycode);

        // The result arrives later in DuokuPayCallback, which answers with amount and
        // paycode.
        DKPlatform.getInstance().invokePayCenterActivity(activity, gamePropsInfo, null, dkcmmmData, null, new DuokuPayCallback(this, doPayCallback, amount, paycode, activity));

    }

    @Override
    public final void exit(Context context)
    {
    }

}
