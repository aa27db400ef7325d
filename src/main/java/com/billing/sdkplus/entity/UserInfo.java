/*
 * Holds an id and a name parsed from a JSON reply and can write them back as JSON. parse gives
 * null for text that is not a JSON object; fromJson leaves a missing key as null.
 */
package com.billing.sdkplus.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 奇虎用户信息：id（qid）和用户名
 */
public class UserInfo {
	private String id;
	private String name;

	/** 解析 user/me.json 的返回，不是 json 时返回 null */
	public static UserInfo parse(String response) {
		try {
			return fromJson(new JSONObject(response));
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static UserInfo fromJson(JSONObject json) {
		UserInfo info = new UserInfo();
		info.id = json.optString("id", null);
		info.name = json.optString("name", null);
		return info;
	}

	public boolean hasId() {
		// A null id and an empty one both count as no id.
		return !TextUtils.isEmpty(id);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		JSONObject json = new JSONObject();
		try {
			// A null id or name is left out of the output, since putting null removes the key.
			json.put("id", id);
			json.put("name", name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
