/*
 * Closes the pay dialog with cancel(), which fires the PayCancelListener set in showPayDialog so
 * the cancel gets reported.
 */
package com.billing.sdkplus.pay;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	private Dialog dialog;

	CancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		dialog.dismiss();
	}

}
