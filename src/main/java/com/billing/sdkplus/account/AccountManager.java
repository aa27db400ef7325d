/*
 * Keeps the logged-in user on the device and starts remote login. login builds a JSON parameter
 * object and a KWUser from the given name, a generated password, and app, channel and device
 * details, then hands both to a LoginTask. saveUser turns a KWUser into JSON, encrypts it with a
 * per-device key from userKey and stores it through PayStateStore. getLocalUser reverses this, and
 * isLoggedIn is true when that read yields a user. A stored user with no per-device key is
 * decrypted with a fixed built-in key and then saved again under a new per-device key.
 */
package com.billing.sdkplus.account;

import android.content.Context;
import android.util.Base64;

import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.CipherUtil;
import com.billing.sdkplus.util.JsonParser;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.OrderIdGenerator;
import com.billing.sdkplus.util.HashUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/***
 * 账户管理器
 * 
 * 
 */
public class AccountManager {

	private static final String logTag = AccountManager.class.getName();
	static String chartsUrl = "http://sdk.example/?ct=pc_charts&ac=index";

	/***
	 * 字符串转换为账户信息
	 * 
	 * @param userInfo
	 *            :用户信息json串
	 * @return
	 * @throws org.json.JSONException
	 */
	private static KWUser parseUser(String userInfo) throws JSONException {
		// Reads the same eight keys that getLocalUser reads, one for each KWUser setter.
		KWUser loginuser = new KWUser();
		loginuser.setChannelId(JsonParser.parseString(userInfo, "channelId"));
		loginuser.setGameId(JsonParser.parseString(userInfo, "gameId"));
		loginuser.setGameVersion(JsonParser.parseString(userInfo, "gameVersion"));
		loginuser.setMobileCode(JsonParser.parseString(userInfo, "mobileCode"));
		loginuser.setOperate(JsonParser.parseString(userInfo, "operate"));
		loginuser.setUserId(JsonParser.parseString(userInfo, "userId"));
		loginuser.setUserName(JsonParser.parseString(userInfo, "userName"));
		loginuser.setPwd(JsonParser.parseString(userInfo, "pwd"));
		Logger.debug(logTag, "LocalUser:" + loginuser.toString());
		return loginuser;
	}

	/**
	 * 使用PayStateStore保存登录用户信息
	 * 
	 * @param context
	 * @param userInfo
	 */
	public static void saveUser(Context context, KWUser userInfo) {
		Logger.debug(AccountManager.logTag, "保存用户信息!");
		CipherUtil cipherUtil = new CipherUtil();

		// The whole user, pwd included, is serialised and then encrypted, so the value stored
		// under userInfo is ciphertext tied to userKey(context).
		String userJson = JsonParser.toJson(userInfo);
		PayStateStore.put(context, "userInfo",
				cipherUtil.encrypt(userJson, userKey(context)), "active_type");
	}

	/** 本机首次保存用户时随机生成的 16 位密钥，存于应用私有的 SharedPreferences */
	private static String userKey(Context context) {
		// The key is created once, when first needed, and reused after that; getLocalUser decrypts
		// with this same stored entry, so the two must stay in step. Twelve random bytes
		// Base64-encode without padding to exactly 16 characters (12 bytes = 4 groups of 3 bytes =
		// 4 × 4 chars).
		String key = PayStateStore.get(context, "userKey", "active_type");
		if (key == null) {
			byte[] random = new byte[12];
			new SecureRandom().nextBytes(random);
			key = Base64.encodeToString(random, Base64.NO_WRAP);
			PayStateStore.put(context, "userKey", key, "active_type");
		}
		return key;
	}

	public static void login(Context context, String username, LoginCallback callback) {
		// If any step below throws, the catch blocks only log. LoginTask still runs, with
		// loginParams possibly null and the user only partly filled.
		String pwd = null;
		String loginParams = null;
		KWUser user = new KWUser();
		AppConfig appConfig = new AppConfig(context);
		JSONObject paramJson = new JSONObject();
		try {
			paramJson.put("uname", username);
			user.setUserName(username);
			// The password comes from the device mobile code joined with a generated id, not from
			// anything the user typed.
			pwd = HashUtil.digest(AppVersionUtil.getMobileCode(context) + OrderIdGenerator.generate());
			paramJson.put("password", pwd);
			user.setPwd(pwd);
			String channelId = appConfig.getChannelId();
			paramJson.put("channel_id", channelId);
			user.setChannelId(channelId);
			String gameId = appConfig.getGameId();
			paramJson.put("game_id", gameId);
			user.setGameId(gameId);
			String gameVersion = AppVersionUtil.getVersionName(context);
			paramJson.put("version", gameVersion);
			user.setGameVersion(gameVersion);
			String operate = AppVersionUtil.getOperator(context);
			paramJson.put("operator", operate);
			user.setOperate(operate);
			String mobile = AppVersionUtil.getMobileCode(context);
			paramJson.put("mobile", mobile);
			user.setMobileCode(mobile);
			loginParams = paramJson.toString();
			// 日志中隐藏密码
			Logger.debug(AccountManager.logTag, "生成登录参数:"
					+ (pwd == null || pwd.isEmpty() ? loginParams : loginParams.replace(pwd, "***")));
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(AccountManager.logTag, "生成参数json格式错误!");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.debug(AccountManager.logTag, "获取应用版本错误!");
		}
		Logger.debug(AccountManager.logTag, "开始进行登录操作!");
		// login returns no result; the callback is handed to LoginTask along with the parameters
		// and the user.
		LoginTask loginTask = new LoginTask(context, loginParams, user,callback);
		loginTask.execute();
	}
	/***
	 * 判断用户是否已登录
	 * @param context
	 * @return
	 */
	public static boolean isLoggedIn(Context context){
		// True whenever getLocalUser returns a user; no server check is made.
		boolean isLoggedIn = false;
		KWUser loginUser = getLocalUser(context);
		if(loginUser!=null){
			Logger.debug(AccountManager.logTag, "用户已登录!");
			isLoggedIn = true;
		}else{
			Logger.debug(AccountManager.logTag, "用户未登录!");
		}
		return isLoggedIn;
	}

	/***
	 * 获取保存的用户信息
	 * 
	 * @param context
	 * @return
	 */
	public static KWUser getLocalUser(Context context) {
		KWUser loginuser = null;
		try {
			String encryptedUserStr = PayStateStore.get(context, "userInfo","active_type");
			// A missing or empty stored value means there is no saved user; null is returned
			// before any key is read.
			if (encryptedUserStr == null || encryptedUserStr.equals(""))
				return loginuser;

			CipherUtil cipherUtil = new CipherUtil();
			// 没有本机密钥时，用户是用旧的固定密钥保存的：读出后用本机密钥重新保存
			String key = PayStateStore.get(context, "userKey", "active_type");
			// The raw stored key entry is read here, not userKey(context), so merely reading a
			// user never creates a key.
			String userStr = cipherUtil.decrypt(encryptedUserStr,
					key != null ? key : "YOUR_SECRET_KEY!");
			loginuser = new KWUser();
			loginuser.setChannelId(JsonParser.parseString(userStr, "channelId"));
			loginuser.setGameId(JsonParser.parseString(userStr, "gameId"));
			loginuser.setGameVersion(JsonParser.parseString(userStr,
							"gameVersion"));
			loginuser.setMobileCode(JsonParser.parseString(userStr, "mobileCode"));
			loginuser.setOperate(JsonParser.parseString(userStr, "operate"));
			loginuser.setUserId(JsonParser.parseString(userStr, "userId"));
			loginuser.setUserName(JsonParser.parseString(userStr, "userName"));
			loginuser.setPwd(JsonParser.parseString(userStr, "pwd"));
			// saveUser calls userKey, which now creates and stores a per-device key, so the next
			// read takes the key != null branch.
			if (key == null)
				saveUser(context, loginuser);
			Logger.debug(AccountManager.logTag, "LocalUser:"+ loginuser.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return loginuser;
	}
}
