/*
 * Hands one purchase to the store SDK activity. onCreate reads mPaycode and payPrice, looks up the
 * app code and charge name in AppConfig, and starts the SDK activity for a result with request
 * code 0 and a landscape flag. onActivityResult finishes this activity and maps the returned
 * resultCode extra: 0 becomes success "0", 3 becomes cancelled "2", and any other value becomes
 * failure "1". Each outcome goes to the channel callback and to reportPayResult.
 */
package com.billing.sdkplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.pay.Sms3KPayChannel;
import com.estore.ui.CTEStoreSDKActivity;

/**
 * 短信第三方支付 Sms3KActivity.java
 * 
 */
public class Sms3KActivity extends Activity {

	private static final String logTag = Sms3KActivity.class.getName();
	private String payCode;
	/** 计费价格 */
	private String payPrice;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		finish();
		// The request code is not checked, so any result delivered here is treated as the payment
		// result. The value comes from the extras, not the resultCode parameter, and Bundle.getInt
		// returns 0 for a missing key, which falls in the success branch.
		Bundle bundle = data.getExtras();
		int returnCode = bundle.getInt("resultCode");
		if (returnCode == 0) {
			Logger.debug(logTag, "计费成功");
			Sms3KPayChannel.getCallback().doPayResult("0", payPrice, payCode);
			Sms3KPayChannel.reportPayResult(this, "0");
		} else if (3 == returnCode) {
			Logger.debug(logTag, "取消支付");
			Sms3KPayChannel.getCallback().doPayResult("2", payPrice, payCode);
			Sms3KPayChannel.reportPayResult(this, "2");
		} else {
			Logger.debug(logTag, "计费失败");
			Sms3KPayChannel.getCallback().doPayResult("1", payPrice, payCode);
			Sms3KPayChannel.reportPayResult(this, "1");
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
		// Float division keeps the fraction: "150" becomes 1.5 and is sent as "1.5", while "600"
		// is sent as "6.0".
		float price = Float.parseFloat(payPrice.trim()) / 100;
		Intent intent = new Intent();
		intent.setClass(this, CTEStoreSDKActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appcode", appcode);
		bundle.putString("channelId", "2234");
		bundle.putString("requestId", "9999999");
		bundle.putBoolean("ScreenHorizontal", true);
		bundle.putString("chargeName", chargeName);
		bundle.putInt("priceType", 0);
		bundle.putString("price", String.valueOf(price));
		intent.putExtras(bundle);
		this.startActivityForResult(intent, 0);
	}

}
