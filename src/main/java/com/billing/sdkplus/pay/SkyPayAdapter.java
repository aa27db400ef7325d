/*
 * Bills through SkyPayServer. initSdk() creates the result handler and initialises the server, but
 * only when the device returns a subscriber id. pay() relies on the state initSdk() leaves: the
 * handler and server are used only when initStatus is 0. For each purchase, pay() gives the
 * caller's callback to the handler, signs an order with merchant and app values from AppConfig,
 * and starts the pay activity. When the server is not ready, pay() reports failure "1" at once.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.OrderIdGenerator;
import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

public class SkyPayAdapter extends PayChannel
{
    private static final String TAG = SkyPayAdapter.class.getName();
    /**
     * Created in initSdk() and shared by all purchases; pay() swaps its callback each time.
     */
    private PayResultHandler payListener;
    private SkyPayServer server;
    /**
     * Stays -1 unless server.init runs. pay() only proceeds when it is 0.
     */
    private int initStatus = -1;
    
    /**
     * 创建订单
     * @param priceString 支付金额
     * @param skyPayChannelId 支付方式
     * @param payPointNum 支付点编号
     * @param orderDesc 订单描述
     * @param merchantId 商户ID
     * @param merchantPsw 商户PWD
     * @param appId 应用ID
     * @param appName 应用名称
     * @return 含签名的订单字符串
     */
    private String buildPayOrder(String priceString, String skyPayChannelId, String payPointNum, String orderDesc,
    		String merchantId, String merchantPsw, String appId,String appName, String payMethod, String systemId,
    		String channelId, String payType) 
    {
    	
    	String orderId = OrderIdGenerator.generate() + SystemClock.elapsedRealtime();
    	SkyPaySignerInfo signerInfo = new SkyPaySignerInfo();
    	signerInfo.setMerchantPasswd(merchantPsw);
    	signerInfo.setMerchantId(merchantId);
    	signerInfo.setAppId(appId);
    	signerInfo.setAppName(appName);
    	signerInfo.setPayType(skyPayChannelId);
    	signerInfo.setPrice(priceString);
    	signerInfo.setOrderId(orderId);
    	
    	return "payMethod=" + payMethod + "&systemId=" + systemId + "&channelId=" + channelId + "&payPointNum=" + payPointNum
    			+ "&gameType=" + payType + "&" + server.getSignOrderString(signerInfo)
    			+ "&orderDesc=" + orderDesc;
    	
    }
    
    @Override
    public final void initSdk(Activity activity)
    {
    	// getSubscriberId needs the READ_PHONE_STATE permission.
    	TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        
        // Without a subscriber id the server is never initialised. initStatus then stays -1, and
        // every pay() call reports failure at once.
        if(imsi != null)
        {
	    	payListener = new PayResultHandler(activity);
	        
	    	server = SkyPayServer.getInstance();
	        // The init return value decides whether pay() can proceed; 0 means ready.
	        initStatus = server.init(payListener);
        }
        if(initStatus == 0)
        {
        	Logger.debug(TAG, "斯凯付费实例初始化成功！");
        }
        else
        {
        	Logger.debug(TAG, "斯凯付费实例初始化失败！");
        }  
    }

    @Override
    public final void pay(Activity activity, String paycode, String amount, DoPayCallback doPayCallback)
    {
        if(initStatus == 0)
        {                                      
        	// The handler keeps one callback, so each purchase replaces the previous caller's
        	// callback.
        	payListener.setPayCallback(doPayCallback);
            
        	
        	AppConfig config = new AppConfig(activity);
        	
        	String payPointNum = config.getPayPointCode(paycode);
            String desc = config.getPayPointDesc(paycode);
            String merchantId = config.getSkyMerchantId();
            String merchantPasswd = config.getSkyMerchantPasswd();
            String appId = config.getSkyAppId();
            String appName = config.getSkyAppName();
            
            // The order id is the generator's output with the elapsed-realtime milliseconds
            // appended as text. For example, "A1" and 123456 give "A1123456".
            String orderId = OrderIdGenerator.generate() + SystemClock.elapsedRealtime();
        	SkyPaySignerInfo signerInfo = new SkyPaySignerInfo();
        	signerInfo.setMerchantPasswd(merchantPasswd);
        	signerInfo.setMerchantId(merchantId);
        	signerInfo.setAppId(appId);
        	signerInfo.setAppName(appName);
        	signerInfo.setPayType("1");
        	// The signed price is the caller's amount, not a configured price.
        	signerInfo.setPrice(amount);
        	signerInfo.setOrderId(orderId);
        	
            String payMethod = "sms";
            String systemId = "300021";
            String channelId = "1_zhiyifu_";
            String gameType = "0";
            
            // The order takes the form
            // payMethod=sms&systemId=...&channelId=...&payPointNum=<code>&gameType=0&<signed
            // part>&orderDesc=<desc>, with the server's signed string in the middle.
            String orderSign = "payMethod=" + payMethod + "&systemId=" + systemId + "&channelId=" + channelId + "&payPointNum=" + payPointNum
        			+ "&gameType=" + gameType + "&" + server.getSignOrderString(signerInfo)
        			+ "&orderDesc=" + desc;
            
            // 启动sdk支付统一接口
            final int errorCode = server.startActivityAndPay(activity, orderSign);
            // A non-zero code is only logged; this branch does not call the callback.
            if (errorCode == 0)
            {
                Logger.debug(TAG, "接口斯凯付费调用成功");
            }
            else
            {
                Logger.debug(TAG, "接口斯凯付费调用失败");
            }
             
        }
        else
        {
            Logger.debug(TAG, "计费失败");
            // /支付失败，采取的动作
            doPayCallback.doPayResult("1", amount, paycode);
            reportPayResult(activity, "1");
        }
    }

    @Override
    public final void exit(Context context)
    {

    }

}
