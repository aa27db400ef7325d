package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
    private Activity activity;
    private String orderId;
    private String productId;

    DialogCancelListener(String orderId, String productId, Activity activity)
    {
        this.orderId = orderId;
        this.productId = productId;
        this.activity = activity;
    }

    /**
     * Runs on back press or dialog.cancel(). Reports cancel "2" to the static callback set in
     * pay().
     */
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        TalletecAdapter.getCallback().doPayResult("2", orderId, productId);
        PayChannel.reportPayResult(activity, "2");

    }
}
