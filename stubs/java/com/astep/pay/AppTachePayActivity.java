/* Stand-in for the LeYiFu (astep) pay SDK's pay screen (com.astep.pay): finishes at once with result
 * code 100 when StandIn.paid, else 101 with extras "pay_result_id" and "pay_result_msg". */
package com.astep.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import standin.StandIn;

public class AppTachePayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		if (StandIn.paid) {
			data.putExtra("pay_result_id", "0");
			data.putExtra("pay_result_msg", "paid");
			setResult(100, data);
		} else {
			data.putExtra("pay_result_id", "101");
			data.putExtra("pay_result_msg", "unpaid");
			setResult(101, data);
		}
		finish();
	}
}
