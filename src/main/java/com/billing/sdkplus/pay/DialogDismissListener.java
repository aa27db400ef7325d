/*
 * Cancels and then dismisses a dialog on a view click, so the dialog's cancel listener runs before
 * it closes.
 */
package com.billing.sdkplus.pay;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener
{
    private Dialog dialog;

    DialogDismissListener(Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        // cancel() comes first so the dialog's OnCancelListener fires; for the quick-pay dialog
        // that listener reports cancel "2".
        dialog.cancel();
        dialog.dismiss();
    }
}
