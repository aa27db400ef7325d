/*
 * Starts a payment as soon as it is created, using the code and price passed in its launching
 * intent. The result goes to a Joy73PayListener built with this activity, not back through this
 * class.
 */
package com.billing.sdkplus.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mobi.joy7.sdk.J7GameCenter;

/**
 * Joy7 第三方支付，结果由 Joy73PayListener 处理
 */
public class Joy73KActivity extends Activity {
	static final String logTag = Joy73KActivity.class.getName();
	String payCode;
	/** 计费价格 */
	String payPrice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent fromIntent = this.getIntent();
		payCode = fromIntent.getStringExtra("mPaycode");
		payPrice = fromIntent.getStringExtra("payPrice");
		J7GameCenter.getInstance().pay(this, payCode, payPrice, new Joy73PayListener(this));
	}
}
