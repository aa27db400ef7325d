/*
 * Defines the channel contract (initSdk, pay, exit) and holds static helpers shared by the
 * channels and the dialog listeners. showPayDialog builds the confirmation dialog and wires its
 * Cancel button, its cancel event and its Buy button to CancelClickListener, PayCancelListener and
 * BuyClickListener. Those listeners call back into adapter statics and into reportPayResult, which
 * reads the current order from PayStateStore and shows the outcome.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.report.PayReportTask;
import com.billing.sdkplus.report.PayResultToaster;
import com.billing.sdkplus.util.AppConfig;

/**
 * Base of all channels. Subclasses supply initSdk, pay and exit, and the static helpers are
 * shared by the dialog listeners.
 */
public abstract class PayChannel {
	/**
	 * 二次确认对话框的状态，1为首次确认，2为二次确认
	 */
	protected static int confirmState = 1;

	/**
	 * 处理支付结果：成功时上报，成功、失败、取消分别提示
	 * 
	 * @param activity
	 */
	public static void reportPayResult(Activity activity,
			String payResult) {
		// All five values come from the "active_type" store rather than from the arguments, so
		// they describe the order saved there most recently.
		String gameId = PayStateStore.get(activity, "gameId",
				"active_type");
		String payCode = PayStateStore
				.get(activity, "mPaycode", "active_type");
		String price = PayStateStore.get(activity, "payPrice",
				"active_type");
		String sdkId = PayStateStore
				.get(activity, "sdkId", "active_type");
		String channelCode = PayStateStore.get(activity, "channelCode",
				"active_type");
		// Only "0" starts the PayReportTask upload. "1" and "2" only show a toast, and any other
		// string does nothing.
		if ("0".equals(payResult)) {
			PayResultToaster.showSuccess(activity, payCode, price);
			PayReportTask reportTask = new PayReportTask("4", gameId,
					channelCode, payCode, price, "0", sdkId, "0", activity);
			reportTask.execute(new Integer[0]);
		} else if ("2".equals(payResult)) {
			PayResultToaster.showCancel(activity, payCode, price);
		} else if ("1".equals(payResult)) {
			PayResultToaster.showFailure(activity, payCode, price);
		}
	}

	/**
	 * The extras use the same key names, "mPaycode" and "payPrice", that reportPayResult reads
	 * from PayStateStore.
	 */
	public static void startPayActivity(Activity activity,
			String payCode, String price, Class<?> activityClass) {
		Intent intent = new Intent();
		intent.setClass(activity, activityClass);
		intent.putExtra("mPaycode", payCode);
		intent.putExtra("payPrice", price);
		activity.startActivity(intent);
	}

	/**
	 * 显示支付对话框，布局为kkkwan_quick_pay
	 * @param activity
	 * @param payCode
	 * @param order
	 * @param productName
	 * @param price
	 * @param payChannel
	 *            支付渠道<br/>
	 */
	public static void showPayDialog(final Activity activity,
			final String payCode, final String order, final String productName,
			final String price, final String payChannel) {
		// Layout and view IDs are resolved by name at runtime. A missing name yields 0, and the
		// inflate or view access that follows then fails.
		int layoutId = activity.getResources().getIdentifier("talletec_quick_pay",
				"layout", activity.getPackageName());
		View view = LayoutInflater.from(activity).inflate(layoutId, null);

		Dialog dialog = new AlertDialog.Builder(activity).create();
		// show() comes before setContentView so the AlertDialog installs its own layout first, and
		// the inflated view then replaces it.
		dialog.show();
		dialog.setContentView(view);
		dialog.setOnCancelListener(new PayCancelListener(payChannel,
				activity, price, payCode));
		int resId = activity.getResources().getIdentifier("talletec_title", "id",
				activity.getPackageName());
		TextView title = view.findViewById(resId);
		resId = activity.getResources().getIdentifier("talletec_content", "id",
				activity.getPackageName());
		TextView content = view.findViewById(resId);
		AppConfig appConfig = new AppConfig(activity);
		String textContent = appConfig.getPayTip();
		String payMode = appConfig.getConfirmMode();
		// The short second-confirm text appears only for channel "17" in confirm mode "2", after
		// BuyClickListener has set confirmState to 2.
		if (payChannel.equals("17")
				&& payMode.equals("2") && confirmState==2){
			title.setText("是否确定购买？");
			content.setText("相关问题请咨询客服: 400-000-0000");
		}else{
			// price is in fen, and integer division truncates: "600" shows as 6元 and "150" as 1元.
			// A non-numeric price throws here.
			title.setText(productName
					+ ","
					+ "价格"
					+ Integer.valueOf(price.trim()).intValue()
							/ 100 + "元");
			// A null or empty configured tip falls back to the fixed carrier notice.
			if (textContent != null && !textContent.equals("")) {
				content.setText(textContent);
			} else {
				content.setText("本次支付运营商代收，支付完成后会收到运营商游戏点数充值短信，此为正常短信。");
			}
		}
		resId = activity.getResources().getIdentifier("talletec_cancel", "id",
				activity.getPackageName());
		Button cancel = view.findViewById(resId);
		// Cancel goes through cancel(), so PayCancelListener fires. Buy only dismisses the dialog.
		cancel.setOnClickListener(new CancelClickListener(dialog));
		resId = activity.getResources().getIdentifier("talletec_buy", "id",
				activity.getPackageName());
		Button pay = view.findViewById(resId);
		pay.setOnClickListener(new BuyClickListener(payChannel, activity,
				price, order, productName, payCode, payMode, dialog));
	}

	/**
	 * 初始化渠道
	 * 
	 * @param activity
	 */
	public abstract void initSdk(Activity activity);

	/**
	 * 支付
	 * 
	 * @param activity
	 * @param payCode
	 *            支付代码
	 * @param amount
	 *            金额（分）
	 * @param callback
	 *            最终回调
	 */
	public abstract void pay(Activity activity, String payCode, String amount,
			DoPayCallback callback);

	/**
	 * 在退出游戏时调用
	 */
	public abstract void exit(Context context);
}
