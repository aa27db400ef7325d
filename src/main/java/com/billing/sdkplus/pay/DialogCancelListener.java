package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    private Activity activity;
    private String price;
    private String payCode;

    DialogCancelListener(String price, String payCode, Activity activity)
    {
        this.price = price;
        this.payCode = payCode;
        this.activity = activity;
    }

    /**
     * Runs on back press or dialog.cancel(). Reports cancel "2" to the static callback set in
     * pay().
     */
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        TalletecAdapter.getCallback().doPayResult("2", price, payCode);
        PayChannel.reportPayResult(activity, "2");

    }
}
