/*
 * Loads the config asset once per instance into a JSONObject and answers every getter from that
 * object. Top-level getters read one key each through value, and per-item getters look up an entry
 * under pay_codes through payValue. Several getters share one key, such as the three that read
 * "price", so renaming a key affects all of them. Only getWhitelistChannels can throw; the others
 * give null, or 0 for the numeric ones, when a value is missing.
 */
package com.billing.sdkplus.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK 配置，读取随应用发布的 assets/sdkplus_config.json。顶层为应用和各渠道的参数，
 * pay_codes 下按计费代码存放道具的价格（分）、名称和各 SDK 的计费代码。缺少的项返回 null。
 */
public class AppConfig {
	private static final String CONFIG_FILE = "sdkplus_config.json";
	/**
	 * Starts empty so that, if reading the asset fails, every getter still has an object to query
	 * and simply finds nothing.
	 */
	private JSONObject config = new JSONObject();

	public AppConfig(Context context) {
		try {
			// Any exception, such as a missing asset or text that is not a JSON object, is caught
			// below and leaves config empty.
			config = new JSONObject(HttpTask.read(context.getAssets().open(CONFIG_FILE)));
		} catch (Exception e) {
			Logger.logError("读取配置文件" + CONFIG_FILE + "失败：" + e);
		}
	}

	private String value(String key) {
		return config.optString(key, null);
	}

	private String payValue(String payCode, String key) {
		JSONObject payCodes = config.optJSONObject("pay_codes");
		// A missing pay_codes block, a null payCode or an unknown code all give null; e.g. with
		// pay_codes {"001":{"price":"600"}}, getPrice("001") returns "600" and getPrice("002")
		// returns null.
		JSONObject item = payCodes == null || payCode == null ? null : payCodes.optJSONObject(payCode);
		return item == null ? null : item.optString(key, null);
	}

	public String getSdkId() { return value("sdk_id"); }
	public String getGameId() { return value("game_id"); }
	public String getGameName() { return value("game_name"); }
	public String getAppName() { return value("app_name"); }
	public String getChannelCode() { return value("channel_code"); }
	public String getChannelId() { return value("channel_id"); }
	public String getAdId() { return value("ad_id"); }
	public String getAppId() { return value("app_id"); }
	public String getAppKey() { return value("mta_app_key"); }
	public String getConversionId() { return value("conversion_id"); }
	public String getConversionLabel() { return value("conversion_label"); }
	public String getOrientation() { return value("orientation"); }
	public String getPayMode() { return value("pay_mode"); }
	public String getConfirmMode() { return value("confirm_mode"); }
	public String getQuickPaySwitch() { return value("quick_pay_switch"); }
	public String getPayTip() { return value("pay_tip"); }
	public String getSuccessTipSwitch() { return value("success_tip_switch"); }
	public String getSuccessTip() { return value("success_tip"); }
	public String getMmAppId() { return value("mm_app_id"); }
	public String getMmAppKey() { return value("mm_app_key"); }
	/**
	 * optInt returns 0 for a missing key, so a configured 0 cannot be told from an absent value;
	 * the same holds for the other int and long getters.
	 */
	public int getMmChannelId() { return config.optInt("mm_channel_id"); }
	public String getSoftCode() { return value("soft_code"); }
	public String getSoftKey() { return value("soft_key"); }
	public String getDuokuAppId() { return value("duoku_app_id"); }
	public String getDuokuAppKey() { return value("duoku_app_key"); }
	public int getDuokuSkin() { return config.optInt("duoku_skin"); }
	public String getSmid() { return value("smid"); }
	public int getSysAppId() { return config.optInt("sys_app_id"); }
	public String getUuAppId() { return value("uu_app_id"); }
	public String getUuAppKey() { return value("uu_app_key"); }
	public String getUuPayId() { return value("uu_pay_id"); }
	public String getUuPayKey() { return value("uu_pay_key"); }
	public String getSkyMerchantId() { return value("sky_merchant_id"); }
	public String getSkyMerchantPasswd() { return value("sky_merchant_passwd"); }
	public String getSkyAppId() { return value("sky_app_id"); }
	public String getSkyAppName() { return value("sky_app_name"); }
	public long getAccessId() { return config.optLong("xg_access_id"); }
	public String getAccessKey() { return value("xg_access_key"); }

	/** 白名单中的渠道号，这些渠道在联通、电信卡上走运营商计费 */
	public List<String> getWhitelistChannels() throws JSONException {
		// Unlike the other getters this uses getJSONArray, so a missing or non-array
		// "whitelist_channels" throws JSONException to the caller.
		JSONArray array = config.getJSONArray("whitelist_channels");
		List<String> channels = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			channels.add(array.getString(i));
		}
		return channels;
	}

	/** 道具价格，单位分；未配置的计费代码返回 null */
	public String getPrice(String payCode) { return payValue(payCode, "price"); }
	/**
	 * Reads the same key as getPrice, so getPayPointPrice and getMmPrice always return the same
	 * value as getPrice.
	 */
	public String getPayPointPrice(String payCode) { return payValue(payCode, "price"); }
	public String getMmPrice(String payCode) { return payValue(payCode, "price"); }
	public String getPayCount(String payCode) { return payValue(payCode, "count"); }
	public String getProductName(String payCode) { return payValue(payCode, "name"); }
	/**
	 * getProductName, getChargeName and getPayPointName all read "name" and so return the same
	 * text.
	 */
	public String getChargeName(String payCode) { return payValue(payCode, "name"); }
	public String getPayPointName(String payCode) { return payValue(payCode, "name"); }
	public String getPayPointDesc(String payCode) { return payValue(payCode, "desc"); }

	/** 当前渠道 SDK 使用的计费代码 */
	public String getRealPayCode(String payCode) { return payValue(payCode, "sdk_code"); }
	/**
	 * All five sdk_code getters return the same value for a given payCode.
	 */
	public String getSdkCode(String payCode) { return payValue(payCode, "sdk_code"); }
	public String getSysPayCode(String payCode) { return payValue(payCode, "sdk_code"); }
	public String getAppCode(String payCode) { return payValue(payCode, "sdk_code"); }
	public String getPayPointCode(String payCode) { return payValue(payCode, "sdk_code"); }

	/** 三网计费各运营商的计费代码 */
	public String getMmPayCode(String payCode) { return payValue(payCode, "mm_pay_code"); }
	public String getUnicomPayCode(String payCode) { return payValue(payCode, "unicom_pay_code"); }
	public String getEgamePayCode(String payCode) { return payValue(payCode, "egame_pay_code"); }
}
