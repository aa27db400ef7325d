/*
 * Handles SMS purchase results for SmsPayChannel. Price and product id do not come with the
 * result; they are read from PayStateStore under "payPrice" and "mPaycode" in "active_type", so
 * they must be stored before billing finishes. Code 1001 with a non-null result is success "0",
 * which can show a toast. Code 1201 is cancel "2". Anything else, including 1001 with a null
 * result, is failure "1".
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.widget.Toast;

import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

class SmsPurchaseListener implements OnSMSPurchaseListener
{
    private final String tag = SmsPurchaseListener.class.getName();

    private Activity activity;

    private DoPayCallback callback;

    private DoPayCallback getCallback()
    {
        return callback;
    }

    /**
     * Must be set before onBillingFinish runs, because every branch there calls the callback.
     */
    public final void setCallback(DoPayCallback callback)
    {
        this.callback = callback;
    }

    public SmsPurchaseListener(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onBillingFinish(int code, HashMap result)
    {
    	
        // Reads the values saved for the current purchase, not ones passed with this result.
        String amount = PayStateStore.get(activity, "payPrice",
                "active_type");
        String productId = PayStateStore.get(activity, "mPaycode",
                "active_type");
    	
        
        if (code == 1001)
        {
        	
            // A success code with a null result map skips this block and falls through to the
            // failure report below.
            if (result != null)
            {
                Logger.debug(tag, "计费成功");

                AppConfig config = new AppConfig(activity);
                String isTip = config.getSuccessTipSwitch();
                // The toast shows only when the configured switch is exactly "1".
                if (isTip.equals("1"))
                {
                    String tip = config.getSuccessTip();
                    Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
                }

                getCallback().doPayResult("0", amount, productId);

                SmsPayChannel.reportPayResult(activity, "0");
                // Each handled branch returns early so the failure report below runs only for the
                // remaining cases.
                return;
            }
            
        }
        else if (code == 1201)
        {
            Logger.debug(tag, "计费取消");
            getCallback().doPayResult("2", amount, productId);
            SmsPayChannel.reportPayResult(activity, "2");
            return;
        }
        
        // SMSPurchase.getReason turns the code into a message for the log only.
        Logger.debug(tag, "计费失败，失败原因：" + SMSPurchase.getReason(code));

        getCallback().doPayResult("1", amount, productId);
        SmsPayChannel.reportPayResult(activity, "1");

    }

    @Override
    public void onInitFinish(int code)
    {
        Logger.debug(tag, "Init finish, status code = " + code);
    }
}
