/*
 * Pay channel for DwPay. pay() stores the caller's callback in a static field that DwPayListener
 * and DialogCancelListener report to. When the quick-pay switch is "1", it first shows a
 * confirmation dialog built from layout and view resources looked up by name. The dialog's cancel
 * button or a back press reports cancel "2". The buy button runs payWithDwPay and closes the
 * dialog. With any other switch value, pay() calls payWithDwPay directly.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.jni.game.DwPay;
import com.jni.game.SDKInit;

public class TalletecAdapter extends PayChannel
{
    /**
     * One static callback for the whole process. Each pay() call replaces it, and DwPayListener and
     * DialogCancelListener report to whichever one was set last.
     */
    private static DoPayCallback callback;

    public static DoPayCallback getCallback()
    {
        return callback;
    }

    /**
     * DwPayListener logs under this tag.
     */
    protected final static String TAG = TalletecAdapter.class.getName();

    /**
     * DwPay receives productId; the listener answers with amount and payCode.
     */
    public static void payWithDwPay(Activity activity, String amount, String productId, String payCode)
    {
        // A new listener per call carries this purchase's amount and payCode, while the callback
        // it reports to stays shared.
        DwPay.doPay(activity, productId, new DwPayListener(amount, payCode, activity));
    }

    public TalletecAdapter()
    {
    }

    private static void showQuickPayDialog(Activity activity, String paycode, String productId, String name, String amount)
    {

        int resIdLayout = activity.getResources().getIdentifier("talletec_quick_pay", "layout", activity.getPackageName());
        View rootView = LayoutInflater.from(activity).inflate(resIdLayout, null);
        Dialog dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        dialog.setContentView(rootView);
        dialog.setOnCancelListener(new DialogCancelListener(amount, paycode, activity));

        // 设置内容
        TextView contentView = rootView.findViewById(activity.getResources().getIdentifier("talletec_content", "id", activity.getPackageName()));
        int price = Integer.valueOf(amount.trim()) / 100;
        String content = "尊敬的用户，点击确认即同意购买" + name + "，信息费" + price + "元，需发送1条短信，" + price + "元/条（不含通信费）\n客服电话：4000000000。确认购买？";
        contentView.setText(content);

        int resIdBtn = activity.getResources().getIdentifier("talletec_cancel", "id", activity.getPackageName());
        Button cancelBtn = rootView.findViewById(resIdBtn);
        cancelBtn.setOnClickListener(new DialogDismissListener(dialog));

        resIdBtn = activity.getResources().getIdentifier("talletec_buy", "id", activity.getPackageName());
        Button buyBtn = rootView.findViewById(resIdBtn);
        buyBtn.setOnClickListener(new TalletecBuyClickListener(activity, amount, productId, paycode, dialog));
    }

    @Override
    public final void initSdk(Activity activity)
    {
        SDKInit.initSdk(activity);
    }

    @Override
    public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
    {
        // Set first so that the dialog listeners and DwPayListener find this caller's callback
        // when they report.
        TalletecAdapter.callback = doPayCallback;
        AppConfig config = new AppConfig(activity);

        String isQuickPay = config.getQuickPaySwitch();

        String productId = config.getPayPointCode(paycode);
        String name = config.getPayPointName(paycode);

        // Only the exact value "1" shows the dialog; any other value pays at once.
        if (isQuickPay.equals("1"))
        {
            // Layout and view ids are looked up by name at run time. Resources named
            // talletec_quick_pay, talletec_content, talletec_cancel and talletec_buy must exist in the app
            // package.
            int resIdLayout = activity.getResources().getIdentifier("talletec_quick_pay", "layout", activity.getPackageName());
            View rootView = LayoutInflater.from(activity).inflate(resIdLayout, null);
            Dialog dialog = new AlertDialog.Builder(activity).create();
            dialog.show();
            // The inflated layout is set as content after show(), once the dialog has been
            // created.
            dialog.setContentView(rootView);
            // Back press, or the cancel button through DialogDismissListener, triggers this
            // listener and reports "2" with the caller's amount and paycode.
            dialog.setOnCancelListener(new DialogCancelListener(amount, paycode, activity));

            // 设置内容
            TextView contentView = rootView.findViewById(activity.getResources().getIdentifier("talletec_content", "id", activity.getPackageName()));
            // The amount is shown in whole units by integer division by 100. For example "600"
            // shows 6 and "150" shows 1. A non-numeric amount throws NumberFormatException after
            // the dialog is already showing.
            int price = Integer.valueOf(amount.trim()) / 100;
            String content = "尊敬的用户，点击确认即同意购买" + name + "，信息费" + price + "元，需发送1条短信，" + price + "元/条（不含通信费）\n客服电话：4000000000。确认购买？";
            contentView.setText(content);

            int resIdBtn = activity.getResources().getIdentifier("talletec_cancel", "id", activity.getPackageName());
            Button cancelBtn = rootView.findViewById(resIdBtn);
            cancelBtn.setOnClickListener(new DialogDismissListener(dialog));

            resIdBtn = activity.getResources().getIdentifier("talletec_buy", "id", activity.getPackageName());
            Button buyBtn = rootView.findViewById(resIdBtn);
            // Buying calls payWithDwPay and then dismisses without cancelling, so no cancel is
            // reported for a purchase that went ahead.
            buyBtn.setOnClickListener(new TalletecBuyClickListener(activity, amount, productId, paycode, dialog));
        }
        else
        {
            // Without the dialog, there is no cancel path here; DwPayListener reports every
            // outcome.
            payWithDwPay(activity, amount, productId, paycode);
        }
    }

    @Override
    public final void exit(Context context)
    {

    }

}
