/*
 * Reports a player's score and fetches a leaderboard, using a locally cached best score to decide
 * whether an upload is sent. reportScore first needs a local user, then compares the new score
 * with the decrypted cached value. It builds a JSON body and hands it to ReportScoreTask, or
 * answers the callback at once with code "17" or "14". saveScore writes the value that
 * getCachedScore reads back, both with the same store keys and cipher key. fetchLeaderboard builds
 * its request from AppConfig and device data instead of the logged-in user and runs
 * FetchLeaderboardTask.
 */
package com.billing.sdkplus.rank;

import android.content.Context;

import com.billing.sdkplus.account.AccountManager;
import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.util.AppConfig;
import com.billing.sdkplus.util.AppVersionUtil;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.CipherUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RankManager {
    private static final String logTag = RankManager.class.getName();

    // 上传分数接口地址
    static String scoreUrl = "http://gamesdk.example/?ct=pc_charts&ac=score";

    // 排行榜接口地址
    static String chartsUrl = "http://gamesdk.example/?ct=pc_charts&ac=game_charts";

    /**
     * 上传分数
     */
    public static void reportScore(final Context context, long score, ReportScoreCallback callback) {
        // With no local user the callback gets code "17" and nothing is cached or sent.
        KWUser user = AccountManager.getLocalUser(context);
        if (null == user) {
            callback.onReportScoreResult("17", score, "用户未登录");
        } else {
            long cacheScore = getCachedScore(context);
            
            // 只保存更高分数
            if (score > cacheScore) {
                String params = null;
                JSONObject innerJson = new JSONObject();
                try {
                    innerJson.put("uid", user.getUserId());
                    innerJson.put("channel_id", user.getChannelId());
                    innerJson.put("game_id", user.getGameId());
                    innerJson.put("version", user.getGameVersion());

                    innerJson.put("operator", user.getOperate());
                    innerJson.put("mobile", user.getMobileCode());
                    innerJson.put("score", score);
                    params = innerJson.toString();
                    Logger.log(logTag, "生成上传分数参数:" + params);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log(logTag, "上传分数参数解析失败!");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Logger.log(logTag, "开始进行上传分数操作!");
                // The raw score travels with the JSON text so the task has both.
                new ReportScoreTask(context, params, score, callback).execute();
            } else {
                Logger.log(logTag, "待上传分数小于等于缓存分数不进行上传");
                callback.onReportScoreResult("14", score, "待上传分数小于等于缓存分数不进行上传");
            }
        }
    }

    /**
     * 获取缓存数据
     */
    private static long getCachedScore(final Context context) {
        CipherUtil cipher = new CipherUtil();
        // Reads the "score" entry under "active_type"; a missing or empty value leaves the result
        // at 0.
        String getScore = PayStateStore.get(context, "score", "active_type");
        long score = 0;
        if (null != getScore && !"".equals(getScore)) {
            String decryptStr = cipher.decrypt(getScore, "YOUR_CIPHER_KEY_");
            // Whitespace is trimmed before parsing; text that is not a whole number makes
            // Long.valueOf throw NumberFormatException out of reportScore.
            score = Long.valueOf(decryptStr.trim());
        }
        return score;
    }

    /**
     * 保存缓存数据，上传成功后调用
     */
    static void saveScore(final Context context, long score) {
        Logger.log(logTag, "保存分数信息!");
        CipherUtil cipher = new CipherUtil();
        // Stored as encrypted decimal text with the same key getCachedScore decrypts with, so
        // changing one side requires changing the other.
        String encryptStr = cipher.encrypt(String.valueOf(score), "YOUR_CIPHER_KEY_");
        PayStateStore.put(context, "score", encryptStr, "active_type");
    }

    /**
     * 获取排行榜数据
     */
    public static void fetchLeaderboard(final Context context, final int top, final GetLeaderboardCallback callback) {
        // Only app configuration and device values are read here, so no login check is made before
        // requesting the leaderboard.
        AppConfig config = new AppConfig(context);
        String params = null;
        JSONObject innerJson = new JSONObject();
        try {
            // The requested row count is sent unchanged; no bounds are applied here.
            innerJson.put("top", top);
            innerJson.put("channel_id", config.getChannelId());
            innerJson.put("game_id", config.getGameId());
            innerJson.put("version", AppVersionUtil.getVersionName(context));
            innerJson.put("operator", AppVersionUtil.getOperator(context));
            params = innerJson.toString();
            Logger.log(logTag, "生成请求排行榜参数:" + params);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log(logTag, "获取排行榜参数解析失败!");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.log(logTag, "开始进行获取排行榜操作!");
        new FetchLeaderboardTask(params, callback).execute();
    }
}
