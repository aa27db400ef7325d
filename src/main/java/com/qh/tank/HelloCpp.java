/*
 * Cocos2d-x activity that links native game code to the BillingPlus payment SDK and StatService
 * analytics. topay posts the item id to a static Handler, whose callback calls doPay and reports
 * the outcome back to native code through javafinish and payfinish. The static activity field set
 * in onCreate is read by the handler, the exit dialog and every event forwarder, so they rely on
 * onCreate having run. The Back key opens a confirm dialog whose Yes button shuts down the SDK and
 * kills the process.
 */
package com.qh.tank;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.plus.BillingPlus;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloCpp extends Cocos2dxActivity {

	public static HelloCpp activity;
	private static Handler mHandler;
	/**
	 * Shared between topay, the handler and the pay callback; it holds the most recently requested
	 * id.
	 */
	static int sign_payid = 0;
	public static final int FLAG_HOMEKEY_DISPATCHED = 0x80000000;

	static {
		// Must load before native code is reached or payfinish is called.
		System.loadLibrary("cocos2dcpp");
		// Built without an explicit Looper, so it posts to the looper of whichever thread first
		// initializes this class.
		mHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				sign_payid = msg.what;
				// The SDK pay code is the id plus 893, e.g. id 2 becomes "895".
				BillingPlus.getInstance().doPay(activity, String.valueOf(sign_payid + 893), new DoPayCallback() {
					@Override
					public void doPayResult(String payStatus, String price, String payCode) {
						// Only status "0" counts as success; any other status takes the failure
						// path.
						if (payStatus.equals("0")) {
							int thispayid = sign_payid;
							StatService.onEvent(activity, "pay" + thispayid, "buy3kw", 1); // 支付成功上传分析
							javafinish(thispayid);
							Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
						} else {
							int thispayid = sign_payid;
							// Failure adds 200 before javafinish, so id 2 reaches native code as 2
							// + 200 + 1989 = 2191.
							javafinish(thispayid + 200);
							Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
						}
					}
				});
				return true;
			}

		});
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(FLAG_HOMEKEY_DISPATCHED);
		activity = this;
		StatService.setAppChannel(this, "最萌射击", true);
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(10);
		// Billing must be initialized here before any topay message is handled.
		BillingPlus.getInstance().init(activity, true);
		Log.i("tag", "getPackageName" + getPackageName());
	}

	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Requests 5-6-5 RGB with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	protected void onResume() {
		super.onResume();
		BillingPlus.getInstance().onResume(activity);
		StatService.onResume(activity);
	}

	protected void onPause() {
		super.onPause();
		BillingPlus.getInstance().onPause(activity);
		StatService.onPause(activity);
	}

	/**
	 * Posting instead of calling doPay directly moves the payment onto the handler's thread
	 * whatever thread calls this.
	 */
	public static void topay(int id) {
		sign_payid = id;
		mHandler.sendEmptyMessage(id);
	}

	public static native void payfinish(int payid);

	/**
	 * Every payment result passes through here; success for id 2 arrives natively as 1991.
	 */
	public static void javafinish(int id) {
		payfinish(id + 1989);
	}

	/* 统计事件分析 */
	public static void shopitem(int id) {
		// The id is sent as a string extra; each forwarder below differs only in its fixed event
		// code.
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1047", "" + id);
	}

	public static void gameshopitem(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1048", "" + id);
	}

	public static void xiaohaoitem(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1049", "" + id);
	}

	public static void zhupaoup(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1050", "" + id);
	}

	public static void zhuangjiaup(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1051", "" + id);
	}

	public static void lvdaiup(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1052", "" + id);
	}

	public static void xinpian(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1053", "" + id);
	}

	public static void ingame(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1054", "" + id);
	}

	public static void fuhuo(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1055", "" + id);
	}

	public static void guankatongguolv(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1056", "" + id);
	}

	public static void guoguanxingshu(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1057", "" + id);
	}

	public static void xiaofeiguanka(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1058", "" + id);
	}

	public static void libaotongji(int id) {
		BillingPlus.getInstance().staticsExtrasEvents(activity, "1059", "" + id);
	}

	public void exitGame() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出游戏").setMessage("是否退出游戏？").setPositiveButton("是", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The SDK exits before the activity finishes, then notification 0 is cleared and
				// the process is killed, which also stops the native engine.
				BillingPlus.getInstance().exit(activity);
				activity.finish();
				NotificationManager notificationManager = (NotificationManager) activity
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(0);
				android.os.Process.killProcess(android.os.Process.myPid());

			}
		}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		}).show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the dialog and Home is swallowed, both returning false; other keys go to the
		// superclass.
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
		} else if (keyCode != KeyEvent.KEYCODE_HOME) {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
