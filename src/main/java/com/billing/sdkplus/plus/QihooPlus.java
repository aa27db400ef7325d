/*
 * Wraps the game-center SDK reached through Matrix and ContainerActivity behind one lazily created
 * instance, which offers login, payment, leaderboards, friends, sharing, forum, account switching
 * and quit. Each public doSdk method checks its preconditions, builds an Intent whose extras
 * include a function_code, and hands it to Matrix.execute or Matrix.invokeActivity together with a
 * callback object. That callback object receives this instance and the game's DoQihooSdkCallback.
 * Results reach the game through doQihooSdkResult as a code string plus a message. The userInfo
 * field and the two static token flags are the state shared between requests. Package-visible
 * static methods that take a QihooPlus forward to private steps or to JSON checks, so other
 * classes in the package can reach them.
 */
package com.billing.sdkplus.plus;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.billing.sdkplus.account.UserInfoLoader;
import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.GameOrder;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.order.OrderManager;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ProgressDialogs;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooPlus {
    /**
     * Current user. isLoggedIn treats the session as valid only when this is non-null and hasId()
     * is true, and doSdkPay copies its id and name into the order.
     */
    UserInfo userInfo;
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static QihooPlus instance = null;
    /**
     * Tag for every Logger.debug call in this class: the fully qualified class name.
     */
    static final String logTag = QihooPlus.class.getName();
    /**
     * Static, so one value serves all callers. doSdkPay refuses with code "2" while this is false,
     * and fetchUserInfo sets it back to true before each user-info fetch.
     */
    static boolean accessTokenValid = true;
    /**
     * Second flag checked by doSdkPay, after accessTokenValid, with the same code "2" on failure.
     * fetchUserInfo also resets it to true.
     */
    static boolean qtValid = true;

    /**
     * Double-checked lazy creation. The outer null test skips locking once the instance exists,
     * and the inner test stops two threads that both saw null from each creating one. If creation
     * throws, the error is logged and the field is returned as it stands, which is null if no
     * earlier call succeeded.
     */
    public static QihooPlus getInstance() {
        try {
            if (instance == null) {
                // The lock is the BillingPlus class object rather than QihooPlus.class, so this
                // creation is serialized with any other code that locks on that same class.
                synchronized (BillingPlus.class) {
                    if (instance == null) {
                        instance = new QihooPlus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug(logTag, "实例化失败！");
        }
        return instance;
    }

    /**
     * Reads only the cached userInfo and never contacts the SDK. The only side effect is a log
     * line when the answer is false.
     */
    public boolean isLoggedIn() {
        boolean flag = false;
        if (this.userInfo != null && this.userInfo.hasId()) {
            flag = true;
        } else {
            // The log tells apart "no user object at all" from "a user object whose id is
            // missing".
            Logger.debug(logTag, this.userInfo == null ? "用户未登录!" : "用户ID为空!");
        }
        return flag;
    }


    /**
     * Shared gate for every request that needs a signed-in user, and the checks run in this order.
     * A null callback returns false silently, because there is nowhere to report. No network
     * reports code "1", and a missing login reports code "2". Callers treat false as already
     * reported and only log a cancel line.
     */
    private boolean checkReadyForRequest(Context context,
                                         DoQihooSdkCallback callback) {
        if (callback == null) {
            Logger.debug(logTag, "奇虎回调函数为空!");
            return false;
        }
        if (!AppVersionUtil.isNetworkAvailable(context)) {
            Logger.debug(logTag, "网络未连接!");
            callback.doQihooSdkResult("1", "网络错误!");
            return false;
        }
        if (!isLoggedIn()) {
            callback.doQihooSdkResult("2", "用户未成功登录,请重新登录!");
            return false;
        }
        return true;
    }

    //登录
    public void doSdkLogin(final Context context, final DoQihooSdkCallback callback) {
        // Repeats the first two checks of checkReadyForRequest but not the login check, since this
        // call is how a user becomes logged in. A null callback ends the call with no report at
        // all.
        if (callback == null) {
            Logger.debug(logTag, "奇虎回调函数为空!");
            return;
        }
        if (!AppVersionUtil.isNetworkAvailable(context)) {
            Logger.debug(logTag, "网络未连接!");
            callback.doQihooSdkResult("1", "网络错误!");
            return;
        }
        Logger.debug(logTag, "请求登录");
        // True unless the configured orientation is exactly "1"; see isLandscape.
        boolean screenOrientation = isLandscape(context);

        // Same extras as buildLoginIntent, built inline here, and sent through Matrix.execute
        // rather than invokeActivity.
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("function_code", 257);
        intent.putExtra("login_show_close_icon", true);//登陆界面展示关闭按钮
        intent.putExtra("support_offline", false);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("hide_wellcom", false);
        intent.putExtra("autologin_noui", false);
        intent.putExtra("show_dlg_on_failed_autologin", false);
        // The context goes to QihooLoginCallback as well as to Matrix, so the callback can start later
        // steps on the same context.
        Matrix.execute(context, intent, new QihooLoginCallback(this, callback, context));

    }


    /**
     * Any orientation value other than the string "1", including null, yields true. For example,
     * "1" gives false and "0" gives true. A new AppConfig is built on each call.
     */
    private static boolean isLandscape(Context context) {
        return !"1".equals(new AppConfig(context).getOrientation());
    }

    //支付
    public void doSdkPay(Context context, String productId, DoQihooSdkCallback callback) {
        // Checks run in order and stop at the first failure: readiness (callback, network, login),
        // then accessTokenValid, then qtValid. Every failure except a null callback is reported
        // through the callback.
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消支付请求!");
        } else if (!accessTokenValid) {
            Logger.debug(logTag, "access token 失效!");
            callback.doQihooSdkResult("2", "AceessToken 失效!");
        } else if (!qtValid) {
            Logger.debug(logTag, "qt 失效!");
            callback.doQihooSdkResult("2", "AccessToken 失效!");
        } else {
            Logger.debug(logTag, "支付请求!");
            // The order is built from the user object held in the field at this moment.
            UserInfo userInfo = this.userInfo;
            GameOrder gameOrder = buildPayEntity(context, productId, userInfo);
            OrderManager orderManager = OrderManager.newInstance();
            // The dialog is created before the order request and passed into OrderCreateCallback
            // along with the order, context and game callback. That callback therefore holds
            // everything the next step of the payment needs.
            ProgressDialog progressDialog = ProgressDialogs.create(context, "获取支付信息", "正在请求应用服务器,请稍候……");
            Logger.debug(logTag, "请求获取订单号!");
            orderManager.requestOrder(context, gameOrder, new OrderCreateCallback(this, progressDialog, gameOrder, context, callback));
        }
    }


    /**
     * Builds the order from the user and from per-product config: price and product name are
     * looked up by productId, and the rate is fixed at "1". It dereferences userInfo without a
     * null test; doSdkPay only calls it after isLoggedIn has confirmed a non-null user. The order
     * id, notify URI and the two ext fields are left unset here.
     */
    private static GameOrder buildPayEntity(Context context, String productId, UserInfo userInfo) {
        AppConfig appConfig = new AppConfig(context);
        String qihooUserId = userInfo.getId();
        String price = appConfig.getPrice(productId);
        String productName = appConfig.getProductName(productId);
        String appName = appConfig.getAppName();
        String userName = userInfo.getName();
        // The SDK user id gets a "3k_" prefix: id "12345" gives "3k_12345", while a null id gives
        // null rather than "3k_null".
        String appUserId = qihooUserId != null ? ("3k_" + qihooUserId) : null;

        Logger.debug(logTag,
                "qihooUserId:" + qihooUserId + ",price:" + price + ",productName:" + productName
                        + ",productId:" + productId + ",appName:" + appName + ",userName:" + userName
                        + ",userId:" + appUserId);
        GameOrder gameOrder = new GameOrder();
        gameOrder.setQihooUserId(qihooUserId);
        gameOrder.setAmount(price);
        gameOrder.setRate("1");
        gameOrder.setProductName(productName);
        gameOrder.setProductId(productId);
        gameOrder.setAppName(appName);
        gameOrder.setAppUserName(userName);
        gameOrder.setAppUserId(appUserId);
        // The app key comes from Matrix for this context, not from AppConfig.
        gameOrder.setAppKey(Matrix.getAppKey(context));
        return gameOrder;
    }

    /**
     * Walks data -> user_login_res -> data -> accessinfo -> user_me. A missing or non-object
     * level, malformed JSON, or a throw from UserInfo.fromJson is caught and yields null. Callers
     * therefore get null instead of an exception.
     */
    private static UserInfo parseUserInfo(String responseJson) {
        UserInfo userInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);

            JSONObject dataObj = jsonObject.getJSONObject("data")
                    .getJSONObject("user_login_res").getJSONObject("data")
                    .getJSONObject("accessinfo").getJSONObject("user_me");
            userInfo = UserInfo.fromJson(dataObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo;
    }


    /**
     * Copies every order field into a Bundle under the SDK's key names and opens the payment
     * screen through invokeActivity. PayCallback receives this instance and the game callback.
     * Fields that are still null are put as null strings, not left out, so the screen sees exactly
     * what the order holds at this point.
     */
    private void launchPayActivity(Context context, GameOrder gameOrder,
                                   DoQihooSdkCallback callback) {
        boolean isLandscape = isLandscape(context);
        Bundle extra = new Bundle();
        extra.putBoolean("screen_orientation", isLandscape);
        extra.putString("qihoo_user_id", gameOrder.getQihooUserId());

        extra.putString("amount", gameOrder.getAmount());
        extra.putString("rate", gameOrder.getRate());
        extra.putString("product_name", gameOrder.getProductName());
        extra.putString("product_id", gameOrder.getProductId());
        extra.putString("notify_uri", gameOrder.getNotifyUri());
        extra.putString("app_name", gameOrder.getAppName());
        extra.putString("app_user_name", gameOrder.getAppUserName());
        extra.putString("app_user_id", gameOrder.getAppUserId());
        extra.putString("app_ext_1", gameOrder.getAppExt1());
        extra.putString("app_ext_2", gameOrder.getAppExt2());
        extra.putString("app_order_id", gameOrder.getOrderId());
        // function_code 1025 goes into the bundle and again onto the intent after putExtras. Both
        // writes use the same key and value, so the intent ends up with one entry.
        extra.putInt("function_code", 1025);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(extra);
        intent.putExtra("function_code", 1025);

        Matrix.invokeActivity(context, intent, new PayCallback(this, callback));
    }

    /**
     * Private step reached through the static fetchUserInfo bridge. It first sets both token flags
     * to true, so a new fetch lifts any earlier block in doSdkPay. It then shows a dialog and asks
     * UserInfoLoader to exchange the access token for user info. The context is used only for the
     * dialog.
     */
    private void fetchUserInfo(Context context, String accessToken,
                               UserInfo userInfo, DoQihooSdkCallback callback) {
        accessTokenValid = true;
        qtValid = true;
        UserInfoLoader userInfoLoader = UserInfoLoader.create();
        ProgressDialog progressDialog = ProgressDialogs.create(context, "获取用户信息",
                "正在请求应用服务器,请稍候……");
        Logger.debug(logTag, "请求应用服务器，用AccessToken换取UserInfo");
        // UserInfoFetchListener receives the dialog together with the callback and the passed
        // userInfo, so the result of the fetch is handled there.
        userInfoLoader.fetchUserInfo(accessToken, new UserInfoFetchListener(
                this, progressDialog, callback, userInfo));
    }

    /**
     * Package-visible static bridge to the private instance method, so classes in the same package
     * can run this step on a given instance; plus must be non-null.
     */
    static void launchPayActivity(QihooPlus plus, Context context, GameOrder gameOrder,
                           DoQihooSdkCallback callback) {
        plus.launchPayActivity(context, gameOrder, callback);
    }

    /**
     * Same bridge pattern for the private fetchUserInfo.
     */
    static void fetchUserInfo(QihooPlus plus, Context context, String accessToken,
                           UserInfo userInfo, DoQihooSdkCallback callback) {
        plus.fetchUserInfo(context, accessToken, userInfo, callback);
    }

    //上传分数
    public void doSdkUploadScore(Context context, String score, String topnid,
                                 DoQihooSdkCallback callback) {
        // The score intent has no target component and is run through Matrix.execute;
        // UploadScoreCallback receives the response.
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消上传分数请求!");
        } else {
            Logger.debug(logTag, "上传分数请求!");
            Intent intent = buildUploadScoreIntent(score, topnid);
            Matrix.execute(context, intent, new UploadScoreCallback(this,
                    callback));
        }
    }

    //获取全球排行榜
    public void doSdkGetGlobalRankList(Context context, String topnid,
                                       String orderby, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消全球排行榜请求!");
        } else {
            Logger.debug(logTag, "获取全球排行榜");
            // topnid and orderby are forwarded exactly as given, with no validation.
            Intent intent = buildGlobalRankIntent(topnid, orderby);
            Matrix.execute(context, intent, new WorldRankCallback(this,
                    callback));
        }
    }

    //获取好友排行榜
    public void doSdkGetRankFriend(Context context, String start,
                                   String count, String topnid, String orderby, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消获取好友排行榜请求!");
        } else {
            Logger.debug(logTag, "获取好友排行榜请求");
            // start and count are strings forwarded unchanged, along with topnid and orderby.
            Intent intent = buildFriendRankIntent(start, count, topnid, orderby);
            Matrix.execute(context, intent, new FriendRankCallback(this,
                    callback));
        }
    }

    //获取好友排行榜(打开界面)
    public void doSdkDisplayGameFriendRank(Context context,
                                           DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取获取好友排行榜请求!");
        } else {
            Logger.debug(logTag, "获取好友排行榜,有界面显示");
            boolean screenOrientation = isLandscape(context);
            // Unlike the data-only rank query above, this intent targets ContainerActivity and is
            // launched with invokeActivity.
            Intent intent = buildRankIntent(context, screenOrientation);
            Matrix.invokeActivity(context, intent, new FriendRankSuccessCallback(this, callback));
        }
    }

    //注销账号
    public void doSdkLogout(Context context, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消注销账号请求");
        } else {
            Logger.debug(logTag, "请求注销账号");
            // The logout intent carries only function_code 265, with no orientation and no target
            // component.
            Intent intent = buildLogoutIntent();
            Matrix.execute(context, intent, new LogoutCallback(this, callback));
        }
    }

    //获取好友通讯录
    public void doSdkGetContactContent(Context context, String start,
                                       String count, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "获取本地通讯录可邀请的好友请求!");
        } else {
            Logger.debug(logTag, "获取本地通讯录可邀请的好友请求!");
            boolean screenOrientation = isLandscape(context);
            // start and count are forwarded unchanged, together with the orientation flag.
            Intent intent = buildContactIntent(start, count, screenOrientation);
            Matrix.execute(context, intent, new FriendListCallback(this, callback));
        }
    }


    //分享
    public void doSdkShare(Context context, String shareTitle, String shareDesc,
                           String shareTextImage, String shareIcon, String shareBg, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消分享请求!");
        } else {
            Logger.debug(logTag, "分享");
            boolean screenOrientation = isLandscape(context);
            // shareBg is added only when it is non-empty; see buildShareIntent.
            Intent intent = buildShareIntent(shareTitle, shareDesc, shareTextImage, shareIcon, shareBg, screenOrientation);
            // Launched with invokeActivity even though buildShareIntent sets no explicit
            // component, unlike the forum and rank intents, which target ContainerActivity.
            Matrix.invokeActivity(context, intent, new ShareCallback(this, callback));
        }
    }

    //邀请好友
    public void doSdkInviteFriend(Context context, String nickName,
                                  String phone, String qid, String sms, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消邀请朋友请求!");
        } else {
            Logger.debug(logTag, "邀请朋友请求");
            boolean screenOrientation = isLandscape(context);
            // All four strings are put even when null, with orientation last; the request goes
            // through Matrix.execute.
            Intent intent = buildInviteFriendIntent(nickName, phone, qid, sms,
                    screenOrientation);
            Matrix.execute(context, intent, new InviteFriendCallback(this,
                    callback));
        }
    }

    //邀请好友(界面)
    public void doSdkInviteFriendBySdk(Context context, String sms,
                                       DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消邀请朋友请求!");
        } else {
            Logger.debug(logTag, "邀请朋友,有界面");
            boolean screenOrientation = isLandscape(context);
            // buildSmsIntent targets ContainerActivity, and InvitedFriendCountCallback receives
            // the result of that screen.
            Intent intent = buildSmsIntent(context, sms, screenOrientation);
            Matrix.invokeActivity(context, intent, new InvitedFriendCountCallback(
                    this, callback));
        }
    }

    public void doSdkGetUserInfo(Context context, String qid,
                                 DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消获取用户信息请求!");
        } else {
            Logger.debug(logTag, "获取用户信息请求");
            // Only function_code 515 and qid are sent, with no orientation or component.
            Intent intent = buildUserInfoIntent(qid);
            Matrix.execute(context, intent, new UserInfoCallback(this, callback));
        }
    }

    //退出
    public void doSdkQuit(Context context, DoQihooSdkCallback callback) {
        // Quit skips checkReadyForRequest entirely, so it runs offline and without a login. The
        // callback, even when null, is passed straight to QuitCallback.
        Logger.debug(logTag, "退出应用");
        boolean screenOrientation = isLandscape(context);

        // The class is set after the extras here. That order makes no difference to the resulting
        // intent.
        Intent intent = new Intent();
        Bundle extra = new Bundle();

        extra.putBoolean("screen_orientation", screenOrientation);
        extra.putInt("function_code", 2050);
        intent.putExtras(extra);
        intent.setClass(context, ContainerActivity.class);
        Matrix.invokeActivity(context, intent, new QuitCallback(this, callback));
    }

    //论坛
    public void doSdkBBS(Context context, DoQihooSdkCallback callback) {
        if (!checkReadyForRequest(context, callback)) {
            Logger.debug(logTag, "取消登录论坛请求!");
        } else {
            Logger.debug(logTag, "登录论坛请求!");
            boolean screenOrientation = isLandscape(context);
            Intent intent = buildBbsIntent(context, screenOrientation);
            // No SDK callback is registered. Code "3" is reported as soon as invokeActivity
            // returns, not when the forum screen closes.
            Matrix.invokeActivity(context, intent, null);
            callback.doQihooSdkResult("3", "成功打开论坛!");
        }
    }

    //切换账号
    public void doSdkSwitchAccount(Context context, DoQihooSdkCallback callback) {
        // Same gate as doSdkLogin: a callback and a network are required, but no existing login.
        // AccountSwitchCallback also receives the context.
        if (callback == null) {
            Logger.debug(logTag, "奇虎回调函数为空!");
            return;
        }
        if (!AppVersionUtil.isNetworkAvailable(context)) {
            Logger.debug(logTag, "网络未连接!");
            callback.doQihooSdkResult("1", "网络错误!");
            return;
        }
        Logger.debug(logTag, "请求切换账号");
        boolean screenOrientation = isLandscape(context);

        Intent intent = buildSwitchAccountIntent(context, screenOrientation);
        Matrix.invokeActivity(context, intent, new AccountSwitchCallback(this,
                callback, context));
    }

    /**
     * Produces the same extras as the intent built inline in doSdkLogin.
     */
    private static Intent buildLoginIntent(Context context, boolean screenOrientation) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("function_code", 257);
        intent.putExtra("login_show_close_icon", true);//登陆界面展示关闭按钮
        intent.putExtra("support_offline", false);
        intent.putExtra("show_autologin_switch", true);
        intent.putExtra("hide_wellcom", false);
        intent.putExtra("autologin_noui", false);
        intent.putExtra("show_dlg_on_failed_autologin", false);
        return intent;
    }

    /**
     * Builds the same bundle as launchPayActivity, but puts function_code only in the bundle.
     */
    private static Intent buildPayIntent(Context context, GameOrder gameOrder,
                                         boolean screenOrientation) {
        Bundle extra = new Bundle();
        extra.putBoolean("screen_orientation", screenOrientation);
        extra.putString("qihoo_user_id", gameOrder.getQihooUserId());
        extra.putString("amount", gameOrder.getAmount());
        extra.putString("rate", gameOrder.getRate());
        extra.putString("product_name", gameOrder.getProductName());
        extra.putString("product_id", gameOrder.getProductId());
        extra.putString("notify_uri", gameOrder.getNotifyUri());
        extra.putString("app_name", gameOrder.getAppName());
        extra.putString("app_user_name", gameOrder.getAppUserName());
        extra.putString("app_user_id", gameOrder.getAppUserId());
        extra.putString("app_ext_1", gameOrder.getAppExt1());
        extra.putString("app_ext_2", gameOrder.getAppExt2());
        extra.putString("app_order_id", gameOrder.getOrderId());
        extra.putInt("function_code", 1025);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(extra);
        return intent;
    }

    /**
     * Forum intent: orientation and function_code 2049 go in a bundle, and ContainerActivity is
     * the target.
     */
    private static Intent buildBbsIntent(Context context,
                                         boolean screenOrientation) {
        Bundle extra = new Bundle();
        extra.putBoolean("screen_orientation", screenOrientation);
        extra.putInt("function_code", 2049);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(extra);
        return intent;
    }

    private static Intent buildLogoutIntent() {
        Intent intent = new Intent();
        intent.putExtra("function_code", 265);
        return intent;
    }

    /**
     * Uses a subset of the login flags: it has the close icon, offline and welcome flags but none
     * of the autologin flags.
     */
    private static Intent buildSwitchAccountIntent(Context context,
                                                   boolean screenOrientation) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("function_code", 258);
        intent.putExtra("login_show_close_icon", true);
        intent.putExtra("support_offline", false);
        intent.putExtra("hide_wellcom", false);
        return intent;
    }

    /**
     * No target component; start and count are stored as strings, not ints.
     */
    private static Intent buildContactIntent(String start, String count,
                                             boolean screenOrientation) {
        Intent intent = new Intent();
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("function_code", 518);
        intent.putExtra("start", start);
        intent.putExtra("count", count);
        return intent;
    }

    private static Intent buildInviteFriendIntent(String nickName, String phone,
                                                  String qid, String sms, boolean screenOrientation) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 517);
        intent.putExtra("nick_name", nickName);
        intent.putExtra("phone", phone);
        intent.putExtra("qid", qid);
        intent.putExtra("sms", sms);
        intent.putExtra("screen_orientation", screenOrientation);
        return intent;
    }

    private static Intent buildSmsIntent(Context context, String sms,
                                         boolean screenOrientation) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("function_code", 526);
        intent.putExtra("screen_orientation", screenOrientation);
        intent.putExtra("sms", sms);
        return intent;
    }

    /**
     * ui_background_pictrue is added only when backgroundPicture is neither null nor empty, per
     * TextUtils.isEmpty. The title, description, picture and icon are always put, even when null.
     */
    private static Intent buildShareIntent(String title, String desc,
                                           String pic, String icon, String backgroundPicture, boolean screenOrientation) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 2069);
        intent.putExtra("screen_orientation", screenOrientation);
        if (!TextUtils.isEmpty(backgroundPicture)) {
            intent.putExtra("ui_background_pictrue", backgroundPicture);
        }
        intent.putExtra("share_title", title);
        intent.putExtra("share_desc", desc);
        intent.putExtra("share_pic", pic);
        intent.putExtra("share_icon", icon);
        return intent;
    }

    /**
     * No component or orientation; all four values are stored as strings.
     */
    private static Intent buildFriendRankIntent(String start, String count,
                                                String topnid, String orderby) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 522);
        intent.putExtra("start", start);
        intent.putExtra("count", count);
        intent.putExtra("topnid", topnid);
        intent.putExtra("orderby", orderby);
        return intent;
    }

    /**
     * Only function_code 527 and orientation are sent, with ContainerActivity as the target.
     */
    private static Intent buildRankIntent(Context context,
                                          boolean screenOrientation) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("function_code", 527);
        intent.putExtra("screen_orientation", screenOrientation);
        return intent;
    }

    private static Intent buildUserInfoIntent(String qid) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 515);
        intent.putExtra("qid", qid);
        return intent;
    }

    private static Intent buildUploadScoreIntent(String score, String topnid) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 516);
        intent.putExtra("score", score);
        intent.putExtra("topnid", topnid);
        return intent;
    }

    private static Intent buildGlobalRankIntent(String topnid, String orderby) {
        Intent intent = new Intent();
        intent.putExtra("function_code", 521);
        intent.putExtra("topnid", topnid);
        intent.putExtra("orderby", orderby);
        return intent;
    }


    /**
     * Reads data.access_token. A missing key, a non-object data value, or malformed JSON is caught
     * and returns null.
     */
    static String parseAccessToken(String responseJson) {
        String token = null;
        try {
            JSONObject jsonObject = new JSONObject(responseJson);

            token = jsonObject.getJSONObject("data")
                    .getString("access_token");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Delegates to isErrnoMinusOne; plus is not read.
     */
    static boolean isLogoutResponse(QihooPlus plus, String responseJson) {
        return isErrnoMinusOne(responseJson);
    }

    /**
     * optInt falls back to -1, so a missing or non-numeric errno counts the same as errno -1 and
     * returns true. For example, {} gives true and {"errno":0} gives false. Only a parse failure
     * returns false; a match logs the whole response.
     */
    static boolean isErrnoMinusOne(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);
            if (-1 == obj.optInt("errno", -1)) {
                Logger.log(responseJson);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like the other wrappers below, this takes a QihooPlus it never reads and forwards to a
     * static parser.
     */
    static UserInfo parseUserInfoFromResult(QihooPlus plus, String responseJson) {
        return parseUserInfo(responseJson);
    }

    static String parseAccessTokenFromResult(QihooPlus plus, String responseJson) {
        return parseAccessToken(responseJson);
    }

    static boolean isUploadScoreOk(QihooPlus plus, String responseJson) {
        return isStatusOk(responseJson);
    }

    /**
     * True only when data.status reads as "1". optString also turns a numeric 1 into "1", so
     * {"data":{"status":1}} passes. A missing data object throws inside the try and gives false.
     */
    static boolean isStatusOk(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);
            if ("1".equals(obj.getJSONObject("data").optString("status")))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isWorldRankOk(QihooPlus plus, String responseJson) {
        return isErrnoOk(responseJson);
    }

    /**
     * Requires errno to be exactly 0. The -1 fallback makes a missing errno a failure, so {} gives
     * false.
     */
    static boolean isErrnoOk(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);
            if (0 == obj.optInt("errno", -1))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isFriendRankOk(QihooPlus plus, String responseJson) {
        return isDataStatusOk(responseJson);
    }

    /**
     * Same rule as isStatusOk: data.status must read as "1".
     */
    static boolean isDataStatusOk(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);
            if ("1".equals(obj.getJSONObject("data").optString("status")))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static int parseInviteCount(QihooPlus plus, String responseJson) {
        return parseInviteCount(responseJson);
    }

    /**
     * A missing or non-numeric invite_count gives 0. Only JSONException is caught here, while the
     * other parsers catch Exception.
     */
    static int parseInviteCount(String responseJson) {
        int inviteCount = 0;
        try {
            JSONObject obj = new JSONObject(responseJson);

            inviteCount = obj.optInt("invite_count", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return inviteCount;
    }

    static boolean isFriendListOk(QihooPlus plus, String responseJson) {
        return isErrnoOkOrPending(responseJson);
    }

    /**
     * Accepts errno 0 or 1. Any other value, or a missing errno that falls back to -1, fails:
     * {"errno":1} gives true and {"errno":2} gives false.
     */
    static boolean isErrnoOkOrPending(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);

            if ((0 == obj.optInt("errno", -1))
                    || (1 == obj.optInt("errno", -1)))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isShareOk(QihooPlus plus, String responseJson) {
        return isResultOk(responseJson);
    }

    /**
     * Same errno == 0 rule as isErrnoOk; unparseable input gives false.
     */
    static boolean isResultOk(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);

            if (0 == obj.optInt("errno", -1))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isInviteOk(QihooPlus plus, String responseJson) {
        return isResponseOk(responseJson);
    }

    /**
     * Same errno == 0 rule as isErrnoOk.
     */
    static boolean isResponseOk(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);

            if (0 == obj.optInt("errno", -1))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    static boolean isUserInfoOk(QihooPlus plus, String responseJson) {
        return isSuccessResponse(responseJson);
    }

    /**
     * Same errno == 0 rule as isErrnoOk; a missing errno falls back to -1 and fails.
     */
    static boolean isSuccessResponse(String responseJson) {
        try {
            JSONObject obj = new JSONObject(responseJson);

            if (0 == obj.optInt("errno", -1))
                return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
