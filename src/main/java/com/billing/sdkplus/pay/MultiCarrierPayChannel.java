/*
 * Chooses one of three payment backends from the SIM type and the channel settings, both at init
 * and again on each payment. initSdk and pay apply the same test. simType "1" uses SmsPayChannel.
 * For "2" and "3", UnicomPayChannel and EgamePayAdapter are used only when that carrier's channel
 * file is present or the channel code is whitelisted. Every other case falls back to
 * SmsPayChannel. The three channel fields hold the backend objects, created on whichever path runs
 * and reused afterwards.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.FileExistenceUtil;
import com.billing.sdkplus.util.Logger;
import com.chinaMobile.MobileAgent;

import java.util.Iterator;

import org.json.JSONException;

/**
 * 三网计费：自动判断当前sim卡所属运营商，并选择MM、沃商店或爱游戏计费，
 * 自动初始化，自动调用对应的支付接口。<br/>
 * 联通、电信卡在有外放渠道文件或渠道号在白名单中时走对应运营商计费，否则走MM。
 */
public class MultiCarrierPayChannel extends PayChannel {
	private static final String EGAME_CHANNEL_FILE = "egame_channel.txt";
	private static final String UNICOM_CHANNEL_FILE = "unicom_channel.txt";
	private static final String TAG = MultiCarrierPayChannel.class.getName();
	/**
	 * Each field stays null until its path is taken. A single initSdk call sets exactly one of
	 * them, but pay can fill others if the SIM type or config changes between calls.
	 */
	private SmsPayChannel mmChannel;
	private UnicomPayChannel unicomChannel;
	private EgamePayAdapter egameChannel;

	@Override
	public void initSdk(Activity activity) {
		AppConfig appConfig = new AppConfig(activity);
		String channelCode = appConfig.getChannelCode();
		String simType = AppVersionUtil.getSimType(activity);
		if (simType.equals("1")) {
			Logger.log(TAG, "移动卡或移动本平台，调用MM的初始化！");
			mmChannel = new SmsPayChannel();
			SmsPayChannel.initSms(activity);
		} else {
			if (simType.equals("2")) {
				boolean hasChannelFile = FileExistenceUtil.exists(activity,
						UNICOM_CHANNEL_FILE);
				// Because || short-circuits, the whitelist is read only when the channel file is
				// absent. Either condition sends this SIM type to UnicomPayChannel instead of SMS.
				if (hasChannelFile || isInWhitelist(appConfig, channelCode)) {
					Logger.log(
							TAG,
							"联通卡沃商店外放渠道或白名单MM渠道(针对沃商店本平台或沃商店无MM此外放渠道)，调用沃商店的初始化！");
					unicomChannel = new UnicomPayChannel();
					UnicomPayChannel.initSdk(activity, 1);
					Logger.log(TAG, "联通手动初始化有数!");
					// MobileAgent.init runs only on the Unicom and Egame branches; the SMS path
					// does not call it.
					MobileAgent.init(activity, appConfig.getAppId(), channelCode);
					// Returning here skips the SmsPayChannel fallback below.
					return;
				}
				Logger.log(TAG, "沃商店本平台或沃商店无移动此外放渠道，非白名单渠道，"
						+ "直接调用MM的初始化！");
			} else if (simType.equals("3")) {
				boolean hasChannelFile = FileExistenceUtil.exists(activity,
						EGAME_CHANNEL_FILE);
				if (hasChannelFile || isInWhitelist(appConfig, channelCode)) {
					Logger.log(
							TAG,
							"电信卡爱游戏外放渠道或白名单MM渠道(针对爱游戏本平台或爱游戏无MM此外放渠道)，调用爱游戏的初始化！");
					egameChannel = new EgamePayAdapter();
					EgamePayAdapter.initEgame(activity);
					Logger.log(TAG, "电信手动初始化有数!");
					MobileAgent.init(activity, appConfig.getAppId(), channelCode);
					return;
				}
				Logger.log(TAG, "爱游戏本平台或爱游戏无移动此外放渠道，非白名单渠道，"
						+ "直接调用MM的初始化！");
			} else if (simType.equals("4")) {
				Logger.log(TAG, "无卡或其它，默认调用MM的初始化");
			}
			// Reached for simType "2" or "3" when the check fails, for "4", and for any other
			// value. All of these fall back to SmsPayChannel.
			mmChannel = new SmsPayChannel();
			SmsPayChannel.initSms(activity);
		}
	}

	/**
	 * Routing is decided again on every payment with the same rules as initSdk. A missing channel
	 * object is created here, but that SDK's static init is not called.
	 */
	@Override
	public void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback) {
		AppConfig appConfig = new AppConfig(activity);
		String channelCode = appConfig.getChannelCode();
		String simType = AppVersionUtil.getSimType(activity);
		if (simType.equals("1")) {
			Logger.log(TAG, "移动卡或移动本平台，调用MM的支付！");
			if (mmChannel == null) {
				mmChannel = new SmsPayChannel();
			}
			String billingIndex = appConfig.getMmPayCode(payCode);
			// The configured MM price must parse as an int. Otherwise Integer.valueOf throws
			// NumberFormatException before any payment starts.
			int price = Integer.valueOf(appConfig.getMmPrice(payCode));
			SmsPayChannel.payWithSms(activity, billingIndex, price, callback);
		} else {
			if (simType.equals("2")) {
				boolean hasChannelFile = FileExistenceUtil.exists(activity,
						UNICOM_CHANNEL_FILE);
				if (hasChannelFile || isInWhitelist(appConfig, channelCode)) {
					Logger.log(
							TAG,
							"联通卡沃商店外放渠道或白名单MM渠道(针对沃商店本平台或沃商店无移动此外放渠道)，调用沃商店的支付！");
					if (unicomChannel == null) {
						unicomChannel = new UnicomPayChannel();
					}
					String unicomCode = appConfig.getUnicomPayCode(payCode);
					// Both the app's payCode and the mapped Unicom code are passed on.
					unicomChannel.payWithCode(activity, payCode, amount,
							callback, unicomCode);
					return;
				}
				Logger.log(TAG, "沃商店本平台或沃商店无移动此外放渠道，非白名单渠道，"
						+ "直接调用MM的支付！");
			} else if (simType.equals("3")) {
				boolean hasChannelFile = FileExistenceUtil.exists(activity,
						EGAME_CHANNEL_FILE);
				if (hasChannelFile || isInWhitelist(appConfig, channelCode)) {
					Logger.log(
							TAG,
							"电信卡爱游戏外放渠道或白名单MM渠道(针对爱游戏本平台或爱游戏无MM此外放渠道)，调用爱游戏的支付！");
					if (egameChannel == null) {
						egameChannel = new EgamePayAdapter();
					}
					String egameCode = appConfig.getEgamePayCode(payCode);
					// The tool argument is the configured price for this payCode, which is
					// separate from the amount passed in.
					String egameTool = appConfig.getPrice(payCode);
					egameChannel.payWithTool(activity, payCode, amount, callback,
							egameCode, egameTool);
					return;
				}
				Logger.log(TAG, "爱游戏本平台或爱游戏无移动此外放渠道，非白名单渠道，"
						+ "直接调用MM的支付！");
			} else if (simType.equals("4")) {
				Logger.log(TAG, "无卡或其它，默认调用MM的支付");
			}
			if (mmChannel == null) {
				mmChannel = new SmsPayChannel();
			}
			String billingIndex = appConfig.getMmPayCode(payCode);
			int price = Integer.valueOf(appConfig.getMmPrice(payCode));
			SmsPayChannel.payWithSms(activity, billingIndex, price, callback);
		}
	}

	@Override
	public void exit(Context context) {

	}

	/**
	 * Returns true on the first exact, case-sensitive match. An empty list, or a JSONException
	 * while reading the list, yields false.
	 */
	private static boolean isInWhitelist(AppConfig appConfig, String channelCode) {
		try {
			Iterator<String> iterator = appConfig.getWhitelistChannels().iterator();
			while (iterator.hasNext()) {
				final String channelCodeInList = iterator.next();
				if (channelCode.equals(channelCodeInList)) {
					Logger.log(TAG, "匹配到白名单MM渠道号：" + channelCodeInList);
					return true;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logger.log(TAG, "未匹配到白名单！");
		return false;
	}
}
