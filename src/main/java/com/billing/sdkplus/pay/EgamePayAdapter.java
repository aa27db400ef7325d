/*
 * Runs purchases through EgamePay. The SDK is started either by initSdk() or by the static
 * initEgame(), which needs no adapter instance. pay() looks up the pay point's code and name in
 * AppConfig and passes them to payWithTool(). payWithTool() puts them in a parameter map and calls
 * EgamePay.pay with a new EgamePayListenerImpl.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;

import java.util.HashMap;

public class EgamePayAdapter extends PayChannel
{
    final static String TAG = EgamePayAdapter.class.getName();

    public EgamePayAdapter()
    {
    }

    /**
     * Static so LazyEgameAdapter can start the SDK without keeping an adapter.
     */
    public static void initEgame(Activity activity)
    {
        EgamePay.init(activity);
    }

    @Override
    public final void initSdk(Activity activity)
    {
        EgamePay.init(activity);
    }

    @Override
    public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
    {
        AppConfig config = new AppConfig(activity);

        // The pay point code becomes the tool alias and the pay point name becomes the tool
        // description sent to EgamePay.
        String toolsAlias = config.getPayPointCode(paycode);
        String toolsDesc = config.getPayPointName(paycode);

        payWithTool(activity, paycode, amount, doPayCallback, toolsAlias, toolsDesc);
    }

    /**
     * The listener answers with amount and paycode.
     */
    public final void payWithTool(Activity activity, String paycode, String amount, DoPayCallback doPayCallback, String toolsAlias, String toolsDesc)
    {
        // A fresh map per call; EgamePay receives only these two keys.
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("toolsAlias", toolsAlias);
        hashMap.put("toolsDesc", toolsDesc);
        EgamePayListenerImpl impl = new EgamePayListenerImpl(this, doPayCallback, amount, paycode, activity);
        EgamePay.pay(activity, hashMap, impl);
    }

    @Override
    public final void exit(Context context)
    {

    }

}
