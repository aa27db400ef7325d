/* Stand-in for China Telecom's eStore SMS pay screen (com.estore.ui): finishes at once with RESULT_OK and
 * an extras bundle whose int "resultCode" is 0 when StandIn.paid, else 1. */
package com.estore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.StandIn;

public class CTEStoreSDKActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle result = new Bundle();
		result.putInt("resultCode", StandIn.paid ? 0 : 1);
		Intent data = new Intent();
		data.putExtras(result);
		setResult(RESULT_OK, data);
		finish();
	}
}
