package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.Intent;

import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.tencent.agsdk.api.AGSDKApi;
import com.tencent.agsdk.module.webview.WebViewManager;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

/**
 * Forwards host activity lifecycle calls to AGSDK first, then to BillingPlus where it has a
 * matching hook.
 */
public class AGPlus{
	private static final String TAG = AGPlus.class.getName();
	
    private static AGPlus instance = null;
	
	/**
	 * Lazily creates the shared instance on the first call.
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
	
	public void onCreate(Activity paramActivity) {
		Logger.logInfo(TAG, "AGSDK onCreate()");
		AGSDKApi.onCreate(paramActivity);
		Logger.logInfo(TAG, "设置AGSDK的全局回调");
		AGSDKApi.setListener(new CrashNotifyListener(this));

		AppConfig config = new AppConfig(paramActivity);

		// 信鸽
		long accessId = config.getAccessId();
		String accessKey = config.getAccessKey();
		Logger.logInfo(TAG, "注册信鸽设备,accessId=" + accessId);
		// Access id and key are set before registerPush so that registration runs with them.
		XGPushConfig.setAccessId(paramActivity, accessId);
		XGPushConfig.setAccessKey(paramActivity, accessKey);
		XGPushManager.registerPush(paramActivity);
		Logger.logInfo(TAG, "信鸽设备注册成功");

		// Billing init runs last and always turns debug logging on.
		BillingPlus.getInstance().init(paramActivity, true);
	}

	public void onDestroy(Activity mainActivity) {
		Logger.logInfo(TAG, "AGSDK onDestroy");
		AGSDKApi.onDestroy(mainActivity);
		// AGSDK is torn down before the billing channel's exit.
		BillingPlus.getInstance().exit(mainActivity);
	}

	public void onNewIntent(Intent paramIntent) {
		Logger.logInfo(TAG, "AGSDK onNewIntent");
		AGSDKApi.onNewIntent(paramIntent);
		
	}

	public void onPause(Activity paramActivity) {
		Logger.logInfo(TAG, "AGSDK onPause");
		AGSDKApi.onPause(paramActivity);
		BillingPlus.getInstance().onPause(paramActivity);
	}

	public void onResume(Activity paramActivity) {
		Logger.logInfo(TAG, "AGSDK onResume()");
		AGSDKApi.onResume(paramActivity);
		BillingPlus.getInstance().onResume(paramActivity);
	}

	public void onStop(Activity paramActivity) {
		Logger.logInfo(TAG, "AGSDK onStop");
		AGSDKApi.onStop(paramActivity);
	}
	
	public void openURL(){
		Logger.logInfo(TAG, "AGSDK openurl");
		// Opens a fixed support page in AGSDK's web view.
		WebViewManager.getInstance().openUrl("http://wekf.qq.com");
	}
	
	public void showNotice(String type) {
		Logger.logInfo(TAG, "AGSDK show notice");
		// 显示公告
		AGSDKApi.showNotice(type);
	}

	
}
