/*
 * Hands one purchase to the SMS payment activity. onCreate reads mPaycode and payPrice from the
 * starting intent, gathers product and app details from AppConfig, and starts LinkSMSMainActivity
 * for a result with those details in a Bundle. onActivityResult finishes this activity. For the
 * SDK's request code, it reports a result extra of 0 as success "0" and anything else as failure
 * "1", to both the channel callback and reportPayResult.
 */
package com.billing.sdkplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.pay.LinkSmsPayChannel;
import com.linktech.linksmspayment.LinkSMSMainActivity;
import com.linktech.linksmspayment.utiltools.ResourceTool;

/**
 * 联动支付第三方支付 LinkSms3KActivity.java
 * 
 */
public class LinkSms3KActivity extends Activity {

	private static final String logTag = LinkSms3KActivity.class.getName();
	private String payCode;
	/** 计费价格 */
	private String payPrice;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
		if (requestCode == ResourceTool.SDK_DATA_REQ) {
			// A missing result extra defaults to 1 and so counts as a failure.
			int result = data.getIntExtra("result", 1);
			if (result == 0) {
				Logger.debug(logTag, "计费成功");
				LinkSmsPayChannel.getCallback().doPayResult("0", payPrice,
						payCode);
				LinkSmsPayChannel.reportPayResult(this, "0");
			} else {
				Logger.debug(logTag, "计费失败");
				LinkSmsPayChannel.getCallback().doPayResult("1", payPrice,
						payCode);
				LinkSmsPayChannel.reportPayResult(this, "1");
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
		String chargeName = appConfig.getChargeName(payCode);
		String goodSubId = appConfig.getAppCode(payCode);
		String softCode = appConfig.getSoftCode();
		String gameName = appConfig.getGameName();
		String softKey = appConfig.getSoftKey();
		// The price is divided by 100 with integer division, which drops any remainder: "600"
		// gives "6" and "150" gives "1". A null or non-numeric price throws here before anything
		// is launched.
		String costmoney = String.valueOf(Integer.parseInt(payPrice.trim()) / 100);
		final String servicePhone = "000-00000000";
		final String company = "Example Company";
		Intent intent = new Intent(this, LinkSMSMainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putCharSequence("softcode",softCode); 
		bundle.putCharSequence("goodname", chargeName); 
		bundle.putCharSequence("goodsubid", goodSubId); 
		bundle.putCharSequence("company", company);
		bundle.putCharSequence("costmoney", costmoney); 
		bundle.putCharSequence("gamename", gameName);
		bundle.putCharSequence("softkey", softKey);
		bundle.putCharSequence("servicephone", servicePhone);
		intent.putExtras(bundle);
		// onActivityResult checks this same request code, so results from any other request are
		// ignored.
		this.startActivityForResult(intent, ResourceTool.SDK_DATA_REQ);
	}
}
