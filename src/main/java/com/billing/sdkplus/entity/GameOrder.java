/*
 * Plain holder for one order's fields, passed around as a unit, for example to
 * OrderResultListener, where null stands for a failed request. Every value, amount and rate
 * included, is kept as a string with no parsing or checks, so any conversion and validation happen
 * in the code that fills or reads it. Unset fields stay null.
 */
package com.billing.sdkplus.entity;

/**
 * 奇虎支付订单
 */
public class GameOrder {
	private String qihooUserId;
	private String amount;
	private String rate;
	private String productName;
	private String productId;
	private String appName;
	private String appUserName;
	private String appUserId;
	private String appKey;
	private String appExt1;
	private String appExt2;
	private String orderId;
	private String notifyUri;

	public String getQihooUserId() { return qihooUserId; }
	public void setQihooUserId(String qihooUserId) { this.qihooUserId = qihooUserId; }
	public String getAmount() { return amount; }
	public void setAmount(String amount) { this.amount = amount; }
	public String getRate() { return rate; }
	public void setRate(String rate) { this.rate = rate; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getProductId() { return productId; }
	public void setProductId(String productId) { this.productId = productId; }
	public String getAppName() { return appName; }
	public void setAppName(String appName) { this.appName = appName; }
	public String getAppUserName() { return appUserName; }
	public void setAppUserName(String appUserName) { this.appUserName = appUserName; }
	public String getAppUserId() { return appUserId; }
	public void setAppUserId(String appUserId) { this.appUserId = appUserId; }
	public String getAppKey() { return appKey; }
	public void setAppKey(String appKey) { this.appKey = appKey; }
	public String getAppExt1() { return appExt1; }
	public String getAppExt2() { return appExt2; }
	public String getOrderId() { return orderId; }
	public void setOrderId(String orderId) { this.orderId = orderId; }
	public String getNotifyUri() { return notifyUri; }
	public void setNotifyUri(String notifyUri) { this.notifyUri = notifyUri; }
}
