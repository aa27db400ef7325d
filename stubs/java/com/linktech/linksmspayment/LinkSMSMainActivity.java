/* Stand-in for Linktech's SMS payment SDK screen (com.linktech.linksmspayment): finishes at once with
 * RESULT_OK and int extra "result" 0 when StandIn.paid, else 1. */
package com.linktech.linksmspayment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.StandIn;

public class LinkSMSMainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra("result", StandIn.paid ? 0 : 1);
		setResult(RESULT_OK, data);
		finish();
	}
}
