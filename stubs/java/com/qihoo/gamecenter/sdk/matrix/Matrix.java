/*
 * Stand-in for the Qihoo game SDK entry point (com.qihoo.gamecenter.sdk.matrix.Matrix). It has
 * no screens: each request is answered at once through the callback, worked out from the intent's
 * "function_code" and extras. Sign-in goes to the stand-in server named by the System property
 * "sdkplus.server" for the account in "qihoo.account"; pay succeeds only while StandIn.paid.
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.SdkServer;
import standin.StandIn;

public final class Matrix {
	/** The signed-in account, null when none. */
	private static String qid;
	private static String name;
	/** Every account signed in so far: qid to name. */
	private static final Map<String, String> names = new HashMap<String, String>();
	/** Best score per topnid, then per qid. */
	private static final Map<String, Map<String, Long>> scores = new HashMap<String, Map<String, Long>>();

	private Matrix() {
	}

	public static void init(Context context) {
		StandIn.record("Matrix.init");
	}

	public static void destroy(Context context) {
		StandIn.record("Matrix.destroy");
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		String answer = answer(intent);
		if (callback != null && answer != null) {
			callback.onFinished(answer);
		}
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		if (intent.getComponent() != null) {
			Intent start = new Intent(intent);
			if (!(context instanceof Activity)) {
				start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(start);
		}
		execute(context, intent, callback);
	}

	public static String getAppKey(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			Object key = meta == null ? null : meta.get("QHOPENSDK_APPKEY");
			return key == null ? null : String.valueOf(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static synchronized String answer(Intent intent) {
		try {
			switch (intent.getIntExtra("function_code", 0)) {
			case 257:
			case 258:
				return login();
			case 1025:
				return pay(intent);
			case 516:
				return uploadScore(extra(intent, "score"), extra(intent, "topnid"));
			case 521:
				return new JSONObject().put("errno", 0)
						.put("data", new JSONObject().put("rank", rank(extra(intent, "topnid"), 0, Integer.MAX_VALUE)))
						.toString();
			case 522:
				return new JSONObject().put("errno", 0).put("data", new JSONObject().put("status", 1)
						.put("rank", rank(extra(intent, "topnid"), toInt(extra(intent, "start"), 0),
								toInt(extra(intent, "count"), Integer.MAX_VALUE))))
						.toString();
			case 527:
				return "{\"errno\":0}";
			case 265:
				qid = null;
				name = null;
				return "{\"errno\":0}";
			case 518:
				return new JSONObject().put("errno", 0).put("data", new JSONObject()
						.put("start", orNull(extra(intent, "start"))).put("count", orNull(extra(intent, "count")))
						.put("contacts", new JSONArray())).toString();
			case 2069:
				return echo(extra(intent, "share_title"), "share_title");
			case 517:
				return echo(extra(intent, "phone"), "phone");
			case 526:
				return new JSONObject().put("invite_count", isEmpty(extra(intent, "sms")) ? 0 : 1).toString();
			case 515:
				String who = extra(intent, "qid");
				if (who == null || !names.containsKey(who)) {
					return "{\"errno\":1}";
				}
				return new JSONObject().put("errno", 0)
						.put("data", new JSONObject().put("id", who).put("name", names.get(who))).toString();
			case 2050:
				int which = toInt(System.getProperty("qihoo.quit.which"), 1);
				return new JSONObject().put("which", which).put("label", which == 0 ? "stay" : "quit").toString();
			case 2049:
				return null;
			default:
				return "{\"errno\":-1}";
			}
		} catch (JSONException e) {
			return "{\"errno\":-1}";
		}
	}

	/** Signs in the account named by "qihoo.account" at the stand-in sign-in server. */
	private static String login() throws JSONException {
		String account = System.getProperty("qihoo.account");
		String server = System.getProperty("sdkplus.server");
		if (isEmpty(account) || isEmpty(server)) {
			return "{\"errno\":-1}";
		}
		JSONObject token;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(server + "/qihoo/token").openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(("user=" + URLEncoder.encode(account, "UTF-8")).getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != 200) {
				conn.disconnect();
				return "{\"errno\":-1}";
			}
			token = new JSONObject(SdkServer.read(conn.getInputStream()));
			conn.disconnect();
		} catch (Exception e) {
			return "{\"errno\":-1}";
		}
		String accessToken = token.optString("access_token");
		String id = token.optString("id");
		if (isEmpty(accessToken) || isEmpty(id)) {
			return "{\"errno\":-1}";
		}
		qid = id;
		name = token.optString("name", account);
		names.put(qid, name);
		JSONObject userMe = new JSONObject().put("id", qid).put("name", name);
		JSONObject res = new JSONObject().put("data",
				new JSONObject().put("accessinfo", new JSONObject().put("user_me", userMe)));
		return new JSONObject().put("errno", 0)
				.put("data", new JSONObject().put("access_token", accessToken).put("user_login_res", res)).toString();
	}

	private static String pay(Intent intent) throws JSONException {
		StandIn.record("Matrix.pay " + extra(intent, "amount") + " " + extra(intent, "product_id"));
		if (StandIn.paid) {
			return "{\"error_code\":0,\"error_msg\":\"ok\"}";
		}
		return "{\"error_code\":1,\"error_msg\":\"not paid\"}";
	}

	private static String uploadScore(String score, String topnid) throws JSONException {
		Long value = null;
		try {
			value = score == null ? null : Long.valueOf(score.trim());
		} catch (NumberFormatException e) {
			value = null;
		}
		if (value == null || qid == null) {
			return "{\"errno\":0,\"data\":{\"status\":0}}";
		}
		String board = topnid == null ? "" : topnid;
		Map<String, Long> held = scores.get(board);
		if (held == null) {
			held = new HashMap<String, Long>();
			scores.put(board, held);
		}
		Long best = held.get(qid);
		if (best == null || value > best) {
			held.put(qid, value);
		}
		return "{\"errno\":0,\"data\":{\"status\":1}}";
	}

	/** The held scores for the board, best first, from start, at most count. */
	private static JSONArray rank(String topnid, int start, int count) throws JSONException {
		final Map<String, Long> held = scores.get(topnid == null ? "" : topnid);
		JSONArray rank = new JSONArray();
		if (held == null) {
			return rank;
		}
		List<String> qids = new ArrayList<String>(held.keySet());
		Collections.sort(qids, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				int c = held.get(b).compareTo(held.get(a));
				return c != 0 ? c : a.compareTo(b);
			}
		});
		for (int i = Math.max(0, start); i < qids.size() && rank.length() < count; i++) {
			String q = qids.get(i);
			rank.put(new JSONObject().put("qid", q).put("name", names.get(q)).put("score", held.get(q)));
		}
		return rank;
	}

	private static String echo(String value, String key) throws JSONException {
		if (isEmpty(value)) {
			return "{\"errno\":1}";
		}
		return new JSONObject().put("errno", 0).put("data", new JSONObject().put(key, value)).toString();
	}

	private static String extra(Intent intent, String key) {
		Bundle extras = intent.getExtras();
		Object value = extras == null ? null : extras.get(key);
		return value == null ? null : String.valueOf(value);
	}

	private static Object orNull(String value) {
		return value == null ? JSONObject.NULL : value;
	}

	private static int toInt(String value, int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
