/*
 * A short-lived activity that runs a payment dialog for one pay code and relays the outcome.
 * onCreate reads mPaycode and payPrice from the starting intent, looks up the app code and charge
 * name in AppConfig and calls showPayDialog. onActivityResult finishes the activity. For request
 * code 0 with extras present, it maps result code 100 to success "0" and anything else to failure
 * "1", notifying the adapter callback and reportPayResult.
 */
package com.billing.sdkplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.pay.LeYiFuAdapter;

/**
 * 乐易付第三方支付 LeYiFu3KActivity.java
 * 
 */
public class LeYiFu3KActivity extends Activity {
	private static final String logTag = LeYiFu3KActivity.class.getName();
	private String payCode;
	/** 计费价格 */
	private String payPrice;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
		// Results with another request code or with no extras are dropped: the activity finishes
		// but no callback fires.
		if (requestCode == 0) {
			Bundle resultBundle = data.getExtras();
			if (resultBundle != null) {
				if (resultCode == 100) {
					Logger.debug(logTag, "计费成功");
					LeYiFuAdapter.getCallback().doPayResult("0", payPrice,
							payCode);
					LeYiFuAdapter.reportPayResult(this, "0");
				} else {
					Logger.debug(logTag, "计费失败");
					LeYiFuAdapter.getCallback().doPayResult("1", payPrice,
							payCode);
					LeYiFuAdapter.reportPayResult(this, "1");
					// The "" + prefix turns a missing extra into the text "null" instead of a null
					// reference, so the log lines below always print a value.
					String payFailId = "" + resultBundle.getString("pay_result_id");
					String payFailMsg = "" + resultBundle.getString("pay_result_msg");
					Logger.debug(logTag, "错误码："+payFailId);
					Logger.debug(logTag, "错误原因："+payFailMsg);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent fromIntent = this.getIntent();
		payCode = fromIntent.getStringExtra("mPaycode");
		payPrice = fromIntent.getStringExtra("payPrice");
		AppConfig appConfig = new AppConfig(this);
		String appcode = appConfig.getAppCode(payCode);
		String chargeName = appConfig.getChargeName(payCode);
		LeYiFuAdapter.showPayDialog(LeYiFu3KActivity.this, payCode, appcode, chargeName,
						payPrice, "13");

	}

}
