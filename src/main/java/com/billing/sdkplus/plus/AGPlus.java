/*
 * Connects an Activity's lifecycle to AGSDKApi and to the BillingPlus singleton. onCreate starts
 * AGSDK, installs a CrashNotifyListener, registers the device for XGPush push using the access id
 * and key from AppConfig, and then initialises BillingPlus. onPause, onResume and onDestroy
 * forward to both AGSDKApi and BillingPlus; onStop and onNewIntent forward only to AGSDKApi.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.Intent;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.tencent.agsdk.api.AGSDKApi;
import com.tencent.agsdk.module.webview.WebViewManager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

public class AGPlus{
	private static final String TAG = AGPlus.class.getName();
	
    private static AGPlus instance = null;
	
	/**
	 * Creates the instance on the first call inside a class lock; if that throws, the error is
	 * logged and the field, possibly still null, is returned.
	 */
	public static AGPlus getInstance() {
		try {
			if (instance == null) {
				synchronized (BillingPlus.class) {
					if (instance == null) {
						instance = new AGPlus();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "实例化失败！");
		}
		return instance;
	}

	// 隐藏公告
	public void hideNotice() {
		Logger.logInfo(TAG, "AGSDK hide notice");
		AGSDKApi.hideScrollNotice();
	}
	
	public void onCreate(Activity activity) {
		Logger.logInfo(TAG, "AGSDK onCreate()");
		AGSDKApi.onCreate(activity);
		Logger.logInfo(TAG, "设置AGSDK的全局回调");
		AGSDKApi.setListener(new CrashNotifyListener(this));

		AppConfig config = new AppConfig(activity);

		// 信鸽
		long accessId = config.getAccessId();
		String accessKey = config.getAccessKey();
		Logger.logInfo(TAG, "注册信鸽设备,accessId=" + accessId);
		XGPushConfig.setAccessId(activity, accessId);
		XGPushConfig.setAccessKey(activity, accessKey);
		XGPushManager.registerPush(activity);
		Logger.logInfo(TAG, "信鸽设备注册成功");

		// Passing true turns Logger debug output on; BillingPlus.init reads AppConfig again and
		// chooses its payment channel from the sdk id there.
		BillingPlus.getInstance().init(activity, true);
	}

	public void onDestroy(Activity mainActivity) {
		Logger.logInfo(TAG, "AGSDK onDestroy");
		AGSDKApi.onDestroy(mainActivity);
		// BillingPlus.exit reads the sdk id from AppConfig and calls exit on the channel that
		// selectSdk holds.
		BillingPlus.getInstance().exit(mainActivity);
	}

	public void onNewIntent(Intent intent) {
		Logger.logInfo(TAG, "AGSDK onNewIntent");
		AGSDKApi.onNewIntent(intent);
		
	}

	public void onPause(Activity activity) {
		Logger.logInfo(TAG, "AGSDK onPause");
		AGSDKApi.onPause(activity);
		BillingPlus.getInstance().onPause(activity);
	}

	public void onResume(Activity activity) {
		Logger.logInfo(TAG, "AGSDK onResume()");
		AGSDKApi.onResume(activity);
		BillingPlus.getInstance().onResume(activity);
	}

	public void onStop(Activity activity) {
		Logger.logInfo(TAG, "AGSDK onStop");
		AGSDKApi.onStop(activity);
	}
	
	public void openURL(){
		Logger.logInfo(TAG, "AGSDK openurl");
		WebViewManager.getInstance().openUrl("http://wekf.qq.com");
	}
	
	public void showNotice(String type) {
		Logger.logInfo(TAG, "AGSDK show notice");
		// 显示公告
		AGSDKApi.showNotice(type);
	}

	
}
