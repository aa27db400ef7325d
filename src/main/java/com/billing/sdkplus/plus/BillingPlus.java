/*
 * Picks one PayChannel from an sdk id, initialises it together with StatService analytics, and
 * routes payments, exit and page lifecycle calls to it. init(Activity, boolean) copies the game
 * id, channel code and sdk id from AppConfig into PayStateStore under "active_type", and doPay and
 * staticsExtrasEvents read them back from there. Once the sdk field holds a channel, the singleton
 * keeps that channel, and the most recent payment callback sits in a static field. Account, score
 * and leaderboard calls are checked here and then passed to AccountManager or RankManager.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.baidu.frontia.FrontiaApplication;
import com.billing.sdkplus.account.AccountManager;
import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.pay.AgSdkPayChannel;
import com.billing.sdkplus.pay.BillingPayChannel;
import com.billing.sdkplus.pay.CmgamePayChannel;
import com.billing.sdkplus.pay.DuokuAdapter;
import com.billing.sdkplus.pay.EgamePayAdapter;
import com.billing.sdkplus.pay.GoogleConvertAdapter;
import com.billing.sdkplus.pay.Joy7Adapter;
import com.billing.sdkplus.pay.TalletecAdapter;
import com.billing.sdkplus.pay.LazyEgameAdapter;
import com.billing.sdkplus.pay.LeYiFuAdapter;
import com.billing.sdkplus.pay.MatrixPayChannel;
import com.billing.sdkplus.pay.MultiCarrierPayChannel;
import com.billing.sdkplus.pay.NoopPayChannel;
import com.billing.sdkplus.pay.EmptyPayChannel;
import com.billing.sdkplus.pay.PayChannel;
import com.billing.sdkplus.pay.LinkSmsPayChannel;
import com.billing.sdkplus.pay.Sms3KPayChannel;
import com.billing.sdkplus.pay.SmsPayChannel;
import com.billing.sdkplus.pay.SkyPayAdapter;
import com.billing.sdkplus.pay.SysPayChannel;
import com.billing.sdkplus.pay.UnicomPayChannel;
import com.billing.sdkplus.pay.UuPayChannel;
import com.billing.sdkplus.pay.ZyPayChannel;
import com.billing.sdkplus.rank.RankManager;
import com.billing.sdkplus.report.PayReportTask;
import com.billing.sdkplus.report.PayResultToaster;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.EncodeUtil;
import com.billing.sdkplus.util.HashUtil;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.OrderIdGenerator;
import com.chinaMobile.MobileAgent;
import com.duoku.platform.single.DKPlatform;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;


public class BillingPlus {
	private static BillingPlus instance = null;
	static final String TAG = BillingPlus.class.getName();
	/**
	 * init(Activity, boolean) fills this from AppConfig before StatConfig receives it; doPay and
	 * staticsExtrasEvents read a local of the same name from PayStateStore instead.
	 */
	private String installChannel;
	//================sdk变量
	private PayChannel sdk;
	/**
	 * Static, and each doPay overwrites it; the failure answers in doPay and startPay go through
	 * it.
	 */
	private static DoPayCallback payCallback;

	public static BillingPlus getInstance() {
		try {
			if (instance == null) {
				synchronized (BillingPlus.class) {
					if (instance == null) {
						instance = new BillingPlus();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "实例化失败！");
		}
		return instance;
	}
	
	//腾讯移动分析(MTA)初始化
	private void initStatistics(Activity activity){
		// Sets StatConfig to the AppConfig app key and the installChannel field, then starts
		// StatService; an MtaSDkException is logged and not rethrown.
		try {
			AppConfig appConfig = new AppConfig(activity);
			String mtaKey = appConfig.getAppKey();
			StatConfig.setAppKey(mtaKey);
			StatConfig.setInstallChannel(installChannel);
			StatConfig.setDebugEnable(false);
			StatConfig.setAutoExceptionCaught(true);
			StatService.startStatService(activity, mtaKey, "2.0.0");
			
		} catch (MtaSDkException e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "MTA初始化失败！");
		}
	}

	/****************************************
	 * SDK选择
	 ****************************************/
	private boolean selectSdk(String sdkId) {
		// Returns true when a channel is already held or when sdkId matches a listed id. It
		// returns false only for an unmatched id while no channel is held. Example: after init
		// with "25" stores EgamePayAdapter, a later call with any id, even an unknown one, returns
		// true and keeps EgamePayAdapter.
		boolean selected = true;
		// 按sdkId选择对应的支付通道，已选过则沿用
		if (sdk == null) {
			if ("25".equals(sdkId)) {
				sdk = new EgamePayAdapter();
			} else if ("21".equals(sdkId)) {
				sdk = new TalletecAdapter();
			} else if ("23".equals(sdkId)) {
				sdk = new Joy7Adapter();
			} else if ("13".equals(sdkId)) {
				sdk = new LeYiFuAdapter();
			} else if ("22".equals(sdkId)) {
				sdk = new LinkSmsPayChannel();
			} else if ("2".equals(sdkId)) {
				sdk = new SmsPayChannel();
			} else if ("17".equals(sdkId)) {
				sdk = new SysPayChannel();
			} else if ("27".equals(sdkId)) {
				sdk = new BillingPayChannel();
			} else if ("26".equals(sdkId)) {
				sdk = new Sms3KPayChannel();
			} else if ("24".equals(sdkId)) {
				sdk = new UnicomPayChannel();
			} else if ("9".equals(sdkId)) {
				sdk = new UuPayChannel();
			} else if ("6".equals(sdkId)) {
				sdk = new EmptyPayChannel();
			} else if ("12".equals(sdkId)) {
				sdk = new ZyPayChannel();
			} else if ("28".equals(sdkId)) {
				sdk = new CmgamePayChannel();
			} else if ("16".equals(sdkId)) {
				sdk = new SkyPayAdapter();
			} else if ("30".equals(sdkId)) {
				sdk = new MultiCarrierPayChannel();
			} else if ("31".equals(sdkId)) {
				sdk = new DuokuAdapter();
			} else if ("32".equals(sdkId)) {
				sdk = new LazyEgameAdapter();
			} else if ("18".equals(sdkId)) {
				sdk = new MatrixPayChannel();
			} else if ("1".equals(sdkId)) {
				sdk = new NoopPayChannel();
			} else if ("33".equals(sdkId)) {
				sdk = new AgSdkPayChannel();
			} else if ("34".equals(sdkId)) {
				sdk = new GoogleConvertAdapter();
			} else {
			// With no channel yet, a null sdkId also ends here, because each comparison calls
			// equals on the constant.
			selected = false;
		}
	}
		return selected;
	}

	private void startPay(Activity activity, final String paycode,
			String price, final String sdkId, DoPayCallback payResultCallback) {
		// Runs the same checks as the payment block in doPay, but stores no paycode and sends no
		// report. An empty or null price answers "1", and a missing or finishing activity or an
		// unmatched id answers "2". Both answers go to the static payCallback set by doPay;
		// payResultCallback is passed only to sdk.pay.
		try {
			if (activity != null && !activity.isFinishing()) {
				if (selectSdk(sdkId)) {
					if (price == null || price.equals("")) {
						Logger.logInfo(TAG, "道具价格为空，支付失败！");
						payCallback.doPayResult("1", price,
								paycode);
						return;
					}
					PayResultToaster.showPayToast(activity, paycode, price);
					sdk.pay(activity, paycode, price, payResultCallback);
					Logger.logInfo(TAG, "开始支付！");
					return;
				} else {
					Logger.logInfo(TAG, "未匹配到SDK，支付取消！");
				}
			} else {
				Logger.logInfo(TAG, "activity 上下文不存在，支付取消！");
			}

			payCallback.doPayResult("2", price, paycode);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "SDK支付失败！");
		}
	}
	
	private void init(Activity activity, String sdkId) {
		Logger.logInfo(TAG, "进行SDK选择和初始化，sdkID=" + sdkId);
		try {
			if (selectSdk(sdkId)) {
				// StatService setup has its own catch, so a failure there still lets the toast and
				// sdk.initSdk run; only an unmatched sdkId skips channel initialisation.
				try {
					AppConfig appConfig = new AppConfig(activity);
					String mtaKey = appConfig.getAppKey();
					StatConfig.setAppKey(mtaKey);
					StatConfig.setInstallChannel(installChannel);
					StatConfig.setDebugEnable(false);
					StatConfig.setAutoExceptionCaught(true);
					StatService.startStatService(activity, mtaKey, "2.0.0");
					
				} catch (MtaSDkException e) {
					e.printStackTrace();
					Logger.logInfo(TAG, "MTA初始化失败！");
				}
				PayResultToaster.showInitToast(activity);
				sdk.initSdk(activity);
				Logger.logInfo(TAG, "初始化成功！");
			} else {
				Logger.logInfo(TAG, "未匹配到SDK，初始化失败！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "SDK选择失败！");
		}
	}


	/****************************************
	 * 检测支付操作
	 ****************************************/
	public void doPay(final Activity activity, final String paycode,
			DoPayCallback callback) {
		try {
			// Set before anything else, so every later answer, including the early "1" and "2",
			// goes to this callback.
			payCallback = callback;

			AppConfig appConfig = new AppConfig(activity);

			// The price is looked up in AppConfig by paycode and saved with the paycode, so
			// staticsExtrasEvents can report the last attempted purchase.
			final String price = appConfig.getPrice(paycode);

			PayStateStore.put(activity, "mPaycode", paycode, "active_type");
			PayStateStore.put(activity, "payPrice", price, "active_type");

			// These values exist only after init(Activity, boolean) has stored them; selectSdk
			// keeps any channel already chosen, whatever sdkId is read here.
			String gameId = PayStateStore.get(activity,
					"gameId", "active_type");
			String installChannel = PayStateStore.get(activity,
					"channelCode", "active_type");
			String sdkId = PayStateStore.get(activity,
					"sdkId", "active_type");

			// Report type "3" is sent before the activity and price checks, so attempts that fail
			// are reported as well.
			PayReportTask task1 = new PayReportTask("3", gameId,
					installChannel, paycode, price, "0", sdkId, "0",
					activity);
			task1.execute(new Integer[0]);
			try {
				if (activity != null && !activity.isFinishing()) {
					if (selectSdk(sdkId)) {
						if (price == null || price.equals("")) {
							Logger.logInfo(TAG, "道具价格为空，支付失败！");
							payCallback.doPayResult("1", price,
									paycode);
							return;
						}
						PayResultToaster.showPayToast(activity, paycode,price);
						sdk.pay(activity, paycode, price, payCallback);
						Logger.logInfo(TAG, "开始支付！");
						return;
					} else {
						Logger.logInfo(TAG, "未匹配到SDK，支付取消！");
					}
				} else {
					Logger.logInfo(TAG, "activity 上下文不存在，支付取消！");
				}

				// Reached only when the activity is gone or no channel matched; the success and
				// empty-price paths return earlier.
				payCallback.doPayResult("2", price, paycode);
			} catch (Exception e) {
				e.printStackTrace();
				Logger.logInfo(TAG, "SDK支付失败！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "支付失败！");
		}
	}

	public void exit(Context mainActivity) {
		try {
			// Unlike doPay, the sdk id comes from AppConfig, not PayStateStore, so a channel can
			// be chosen here even before init; a channel chosen earlier is kept.
			AppConfig appConfig = new AppConfig(mainActivity);
			// 获取sdk标志，判断使用那家SDK
			String sdkId = appConfig.getSdkId();
			if (selectSdk(sdkId)) {
				PayResultToaster.showExitToast(mainActivity);
				sdk.exit(mainActivity);
				Logger.logInfo(TAG, "退出成功！");
			} else {
				Logger.logInfo(TAG, "未匹配到SDK，退出失败！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logError(TAG, "退出失败！");
		}

	}

	/**
	 * 获取排行榜
	 * 
	 * @param context
	 * @param topN
	 * @param callback
	 */
	public void getLeaderboard(Context context, int topN,GetLeaderboardCallback callback) {
		// Checks run in order: a null callback returns silently, no network answers "18", and no
		// logged-in user answers "17". Only after these does topN get clamped and RankManager get
		// called.
		if (callback == null) {
			Logger.logInfo(TAG, "获取排行榜回调函数为空!");
			return;
		}
		if (!AppVersionUtil.isNetworkAvailable(context)) {
			Logger.logInfo(TAG, "网络未连接!");
			callback.onGetLeaderboardResult("18",null, " 网络未连接");
			return;
		}
		if (!isLoggedIn(context)) {
			callback.onGetLeaderboardResult("17", null,
					"用户未登录");
			return;
		}
		// Clamps topN to 10..50: 80 becomes 50, 5 becomes 10, and 25 stays 25.
		if (topN > 50) {
			Logger.logInfo(TAG, "top 数最大取前50条");
			topN = 50;
		} else if (topN < 10) {
			Logger.logInfo(TAG, "top 数小于10条的,默认取10条");
			topN = 10;
		}
		Logger.logInfo(TAG, "向服务器获取排行榜!");
		RankManager.fetchLeaderboard(context, topN, callback);
	}

	/**
	 * 获取排行榜
	 * 
	 * @param context
	 * @param callback
	 */
	public void getLeaderboard(Context context,
			GetLeaderboardCallback callback) {
		getLeaderboard(context, 10, callback);
	}

	/**
	 * 初始化
	 * 
	 * @param mainActivity
	 * @param isDebug
	 */
	public void init(Activity mainActivity, boolean isDebug) {
		try {
			Logger.setDebugEnabled(isDebug);
			AppConfig appConfig = new AppConfig(mainActivity);

			String gameId = appConfig.getGameId();
			// Assigned to the field before init(Activity, String) runs, because that call passes
			// it to StatConfig.
			installChannel = appConfig.getChannelCode();
			String sdkId = appConfig.getSdkId();
			Logger.logInfo(TAG, "sdk_id=" + sdkId);

			// Stored before the channel is initialised, so doPay and staticsExtrasEvents can later
			// read these without AppConfig.
			PayStateStore.put(mainActivity, "gameId", gameId, "active_type");
			PayStateStore.put(mainActivity, "channelCode", installChannel, "active_type");
			PayStateStore.put(mainActivity, "sdkId", sdkId, "active_type");
			init(mainActivity, sdkId);

			// 初始化统计参数
			String act = PayStateStore.get(mainActivity, "type", "active_type");
			if ("1".equals(act)) {
				String type = "2";
				Logger.logInfo(TAG, "type=" + type);
				PayReportTask task2 = new PayReportTask(type, gameId,
						installChannel, "0", "0", "0", sdkId, "0",
						mainActivity);
				task2.execute(new Integer[0]);
				PayResultToaster.showReturnToast(mainActivity);
			} else {
				String type = "1";
				PayStateStore.put(mainActivity, "type", type, "active_type");
				Logger.logInfo(TAG, "type=" + type);
				PayReportTask task2 = new PayReportTask(type, gameId,
						installChannel, "0", "0", "0", sdkId, "0",
						mainActivity);
				task2.execute(new Integer[0]);

				String conversionId = appConfig.getConversionId();
				String conversionLabel = appConfig.getConversionLabel();
				// The conversion is reported only when both the id and the label are non-empty.
				if (!"".equals(conversionId) && !"".equals(conversionLabel)) {
					Logger.logInfo(TAG, "谷歌转换跟踪激活统计");
					AdWordsConversionReporter.reportWithConversionId(
							mainActivity, conversionId, conversionLabel, "0",
							true);
				}
				PayResultToaster.showActivateToast(mainActivity);

			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "初始化失败！");
		}
	}

	public boolean isLoggedIn(Context context) {
		Logger.logInfo(TAG, "判断是否已登录!");
		return AccountManager.isLoggedIn(context);
	}

	/**
	 * jar 包加载so 文件
	 * 
	 * @param context
	 */
	public void load(Context context) {
		// Only ids "28" and "31" do anything here: "28" loads the native library megjb and "31"
		// initialises FrontiaApplication.
		AppConfig appConfig = new AppConfig(context);
		String sdkId = appConfig.getSdkId();
		if ("28".equals(sdkId)) {
			System.loadLibrary("megjb");
		} else if("31".equals(sdkId)){
		   FrontiaApplication.initFrontiaApplication(context);
		}
	}

	/**
	 * 登录
	 * 
	 * @param context
	 * @param userName
	 * @param callback
	 */
	public void login(Context context, String userName,LoginCallback callback) {
		// The local-user check runs first, so a logged-in user gets "11" before the name or
		// network is checked. With a null callback the method returns without logging in.
		KWUser userInfo = AccountManager.getLocalUser(context);
		if (userInfo != null && callback != null) {
			Logger.logInfo(TAG, "用户已经登录!");
			callback.onLoginResult("11", userInfo,"用户已登录");
			return;
		}
		if (callback == null) {
			Logger.logInfo(TAG, "登录回调函数位空!");
			return;
		}
		if (userName == null || userName.equals("")) {
			Logger.logInfo(TAG, "用户名为空!");
			callback.onLoginResult("12", null, "用户名为空!");
			return;
		}
		if (!AppVersionUtil.isNetworkAvailable(context)) {
			Logger.logInfo(TAG, "网络未连接!");
			callback.onLoginResult("18",null, "网络未连接");
			return;
		}
		Logger.logInfo(TAG, "开始进行登录操作!");
		AccountManager.login(context, userName, callback);

	}

	/**
	 * 页面函数调用
	 * 
	 * @param context
	 */
	public void onPause(Context context) {
		Logger.logInfo(TAG, "onPause!");
		// StatService is paused for every sdk id; ids "1", "2" and "30" also pause MobileAgent,
		// and "31" pauses DKPlatform statistics.
		StatService.onPause(context);
		AppConfig appConfig = new AppConfig(context);
		// 获取sdk标志
		String sdkId = appConfig.getSdkId();
		if ("1".equals(sdkId) || "2".equals(sdkId)
				|| "30".equals(sdkId)) {
			Logger.logInfo(TAG, "MM页面函数");
			MobileAgent.onPause(context);
		} else if("31".equals(sdkId)){
			Logger.logInfo(TAG, "百度多酷页面函数");
			DKPlatform.getInstance().pauseBaiduMobileStatistic(context);
		}
	}

	/**
	 * 页面函数调用
	 * 
	 * @param context
	 */
	public void onResume(Context context) {
		Logger.logInfo(TAG, "onResume!");
		// Mirrors onPause, so each id gets the matching resume calls.
		StatService.onResume(context);
		AppConfig appConfig = new AppConfig(context);
		// 获取sdk标志
		String sdkId = appConfig.getSdkId();
		if ("1".equals(sdkId) || "2".equals(sdkId)
				|| "30".equals(sdkId)) {
			Logger.logInfo(TAG, "MM页面函数");
			MobileAgent.onResume(context);
		} else if("31".equals(sdkId)){
			Logger.logInfo(TAG, "百度多酷页面函数");
			DKPlatform.getInstance().resumeBaiduMobileStatistic(context);
		}
	}

	/**
	 * 随机创建用户名
	 * 
	 * @return
	 */
	public String randUserName() {
		Logger.logInfo(TAG, "随机生成用户名!");
		// A generated order id joined with the current time in milliseconds is hashed, and the
		// hash is then encoded twice.
		String orderId = OrderIdGenerator.generate();
		orderId = HashUtil.digest(orderId + System.currentTimeMillis());
		orderId = EncodeUtil.encode(orderId);
		// 二次编码
		return EncodeUtil.encode(orderId);
	}

	/**
	 * 上传积分
	 * 
	 * @param context
	 * @param score
	 * @param callback
	 */
	public void reportScore(Context context, long score,ReportScoreCallback callback) {
		// Checks run in order: a null callback returns silently, no network answers "18", and a
		// score of zero or below answers "14". For example, a score of 0 gets "14" and never
		// reaches RankManager.
		if (callback == null) {
			Logger.logInfo(TAG,"上传分数回调函数为空!");
			return;
		}
		if (!AppVersionUtil.isNetworkAvailable(context)) {
			Logger.logInfo(TAG, "网络未连接!");
			callback.onReportScoreResult("18",score, "网络未连接");
			return;
		}
		if (score <= 0) {
			Logger.logInfo(TAG, "上传分数需大于0!");
			callback.onReportScoreResult("14", score,"上传分数必须大于0");
			return;
		}
		Logger.logInfo(TAG, "向服务器上传分数!");
		RankManager.reportScore(context, score, callback);
	}

	/**
	 * 特别事件统计
	 */
	public void staticsExtrasEvents(Activity activity, String eventId,String eventParam) {
		try {
			// Reads back the values init stored, plus the paycode and price saved by the last
			// doPay, so each event is tied to the latest purchase attempt.
			String gameId = PayStateStore.get(activity,
					"gameId", "active_type");
			String installChannel = PayStateStore.get(activity,
					"channelCode", "active_type");
			String paycode = PayStateStore.get(activity,
					"mPaycode", "active_type");
			String payPrice = PayStateStore.get(activity,
					"payPrice", "active_type");
			String sdkId = PayStateStore.get(activity,
					"sdkId", "active_type");

			Logger.logInfo(TAG, "eventId=" + eventId + ";eventParam="+ eventParam);
			PayResultToaster.showEventToast(activity, eventId, eventParam);
			// Report type "5" puts eventId in the slot where doPay passes "0" and eventParam in
			// the last slot.
			PayReportTask reportTask = new PayReportTask("5", gameId,
					installChannel, paycode, payPrice, eventId, sdkId,
					eventParam, activity);
			reportTask.execute(new Integer[0]);

		} catch (Exception e) {
			e.printStackTrace();
			Logger.logInfo(TAG, "特殊事件统计失败！");
		}
	}

	/**
	 * 兑换码输入框
	 * 
	 * @param context
	 * @param callback
	 */
	public void verify(final Activity context, final VerifyCallback callback) {
		// The same EditText is passed to the confirm listener together with the callback.
		// Cancelling the dialog reaches ExchangeCancelListener with the callback, while the
		// negative button's listener receives no callback.
		final EditText et = new EditText(context);
		new AlertDialog.Builder(context)
				.setTitle("请输入兑换码")
				.setView(et)
				.setPositiveButton("兑换",
						new ExchangeCodeConfirmListener(this, et, context,callback))
				.setNegativeButton("取消", new ExchangeDismissListener(this))
				.setOnCancelListener(new ExchangeCancelListener(this,callback)).show();
	}
}
