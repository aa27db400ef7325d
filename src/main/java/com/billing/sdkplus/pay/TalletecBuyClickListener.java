/*
 * Runs the quick-pay dialog's buy action: starts the DwPay purchase with the stored amount,
 * product id and pay code, then closes the dialog.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class TalletecBuyClickListener implements View.OnClickListener
{
    private Activity activity;

    private Dialog dialog;

    private String productId;

    private String payCode;

    private String amount;

    TalletecBuyClickListener(Activity activity, String amount, String productId, String payCode, Dialog dialog)
    {
        this.activity = activity;
        this.amount = amount;
        this.productId = productId;
        this.payCode = payCode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        TalletecAdapter.payWithDwPay(activity, amount, productId, payCode);
        // dismiss() does not fire the dialog's OnCancelListener, so DialogCancelListener reports
        // no cancel "2" after the purchase has started.
        dialog.dismiss();
    }

}
