/*
 * Receives DwPay's result code and forwards it, with the amount and pay code captured at
 * construction, to TalletecAdapter's shared callback. It then calls PayChannel.reportPayResult
 * with the same code.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;

import com.billing.sdkplus.util.Logger;
import com.jni.game.DwPayInterface;

final class DwPayListener implements DwPayInterface
{

    private String price;
    private String payCode;
    private Activity activity;

    /**
     * Built by TalletecAdapter.payWithDwPay for each purchase, so every listener carries its own
     * price and payCode.
     */
    DwPayListener(String price, String payCode, Activity activity)
    {
        this.price = price;
        this.payCode = payCode;
        this.activity = activity;
    }

    @Override
    public final void dwGamePayResult(int resultCode, String msg, Object ext)
    {

        // 0 is success and 206 is cancel; any other code is failure "1". Results go to
        // TalletecAdapter's static callback, which is null until pay() has set it.
        if (resultCode == 0)
        {
            Logger.debug(TalletecAdapter.TAG, "计费成功");
            TalletecAdapter.getCallback().doPayResult("0", price, payCode);
            // Each branch notifies the callback first and reports second, both with the same
            // result string.
            PayChannel.reportPayResult(activity, "0");
        }
        else if (206 == resultCode)
        {
            // 取消
            Logger.debug(TalletecAdapter.TAG, "计费取消");
            TalletecAdapter.getCallback().doPayResult("2", price, payCode);
            PayChannel.reportPayResult(activity, "2");

        }
        else
        {
            Logger.debug(TalletecAdapter.TAG, "计费失败");
            TalletecAdapter.getCallback().doPayResult("1", price, payCode);
            PayChannel.reportPayResult(activity, "1");
        }
    }
}
