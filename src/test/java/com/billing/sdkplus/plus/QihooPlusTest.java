/*
 * Tests the QihooPlus singleton as the game calls it. Each job answers once through a
 * DoQihooSdkCallback, and cb and ask turn that answer into a "code msg" string. The system
 * properties qihoo.account and qihoo.quit.which set what login, account switching and quit return.
 * StandIn.paid sets the pay result, and the server supplies orders and ranks. userInfo,
 * accessTokenValid, qtValid and those properties outlive a test, so tearDown restores each of
 * them.
 */
package com.billing.sdkplus.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.billing.sdkplus.TestSupport;
import com.billing.sdkplus.callback.DoQihooSdkCallback;
import com.billing.sdkplus.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;
import standin.StandIn;

/** QihooPlus as the game calls it, against the Qihoo SDK stand-in and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class QihooPlusTest {
	private SdkServer server;
	private Activity a;
	/**
	 * The same instance serves every test, so a userInfo left by one test would carry into the
	 * next.
	 */
	private final QihooPlus plus = QihooPlus.getInstance();
	private final List<String> got = new ArrayList<>();
	/**
	 * A null msg prints as "null", which is why a closed login answers "4 null".
	 */
	private final DoQihooSdkCallback cb = (code, msg) -> got.add(code + " " + msg);

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		a = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
		// These lines undo what tests change directly, so each test starts logged out with both
		// token flags true.
		plus.userInfo = null;
		QihooPlus.accessTokenValid = QihooPlus.qtValid = true;
		System.clearProperty("qihoo.account");
		System.clearProperty("qihoo.quit.which");
	}

	/** Runs one call, waits for its answer and returns it ("code msg"); exactly one answer. */
	private String ask(Runnable job) throws Exception {
		got.clear();
		job.run();
		// Waits only for the first answer. Idling the main looper then runs any tasks posted
		// there, so a second answer would show up in the size check.
		TestSupport.await(() -> !got.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(got.toString(), 1, got.size());
		return got.get(0);
	}

	private String login(String account) throws Exception {
		// The account is read from this property, so it must be set before doSdkLogin.
		System.setProperty("qihoo.account", account);
		return ask(() -> plus.doSdkLogin(a, cb));
	}

	private void loggedInAs(String id) {
		// Sets the user without a login. With id "" the user still counts as not logged in, as the
		// refusals with code 2 show.
		plus.userInfo = UserInfo.parse("{\"id\":\"" + id + "\"}");
	}

	@Test
	public void loginThenEveryJobOfALoggedInUser() throws Exception {
		// Both flags start false to prove that a successful login sets them true again.
		QihooPlus.accessTokenValid = QihooPlus.qtValid = false;
		String me = login("alice");
		assertTrue(me, me.matches("3 \\{\"id\":\"\\d+\",\"name\":\"alice\"}"));
		String qid = plus.userInfo.getId();
		assertTrue(plus.isLoggedIn() && QihooPlus.accessTokenValid && QihooPlus.qtValid);

		assertEquals("3 上传分数成功!", ask(() -> plus.doSdkUploadScore(a, "120", "t1", cb)));
		// A lower score still reports success, but the rank lists only 120, so the server keeps
		// the best score. "many" is not a number and answers 4.
		assertEquals("3 上传分数成功!", ask(() -> plus.doSdkUploadScore(a, "80", "t1", cb)));
		assertEquals("4 上传分数失败!", ask(() -> plus.doSdkUploadScore(a, "many", "t1", cb)));
		String rank = "\\[\\{\"qid\":\"" + qid + "\",\"name\":\"alice\",\"score\":120}]";
		assertTrue(ask(() -> plus.doSdkGetGlobalRankList(a, "t1", "desc", cb)).matches("3 .*" + rank + ".*"));
		assertTrue(ask(() -> plus.doSdkGetRankFriend(a, "0", "5", "t1", "desc", cb)).matches("3 .*" + rank + ".*"));
		assertEquals("3 获取好友排行榜成功!", ask(() -> plus.doSdkDisplayGameFriendRank(a, cb)));
		assertTrue(ask(() -> plus.doSdkGetContactContent(a, "0", "10", cb)).startsWith("3 {\"errno\":0"));
		assertEquals("3 分享成功", ask(() -> plus.doSdkShare(a, "T", "D", "p.png", "i.png", null, cb)));
		// An empty title makes the share fail with 4.
		assertEquals("4 分享失败", ask(() -> plus.doSdkShare(a, "", "D", null, null, null, cb)));
		assertEquals("3 邀请朋友成功!", ask(() -> plus.doSdkInviteFriend(a, "Bo", "13800000000", "1", "hi", cb)));
		assertEquals("3 成功邀请朋友1个", ask(() -> plus.doSdkInviteFriendBySdk(a, "come", cb)));
		assertTrue(ask(() -> plus.doSdkGetUserInfo(a, qid, cb)).contains("\"name\":\"alice\""));
		assertEquals("4 获取用户信息失败", ask(() -> plus.doSdkGetUserInfo(a, "nobody", cb)));
		assertEquals("3 成功打开论坛!", ask(() -> plus.doSdkBBS(a, cb)));
		// BBS starts an activity, and the test reads the function_code extra of that Intent.
		assertEquals(2049, shadowOf(a).getNextStartedActivity().getIntExtra("function_code", 0));

		// Quotes and a space in the name check that the answer is valid JSON. substring(2) drops
		// the one-digit code and its space.
		System.setProperty("qihoo.account", "Tom \"TJ\" Li");
		String switched = ask(() -> plus.doSdkSwitchAccount(a, cb));
		assertEquals("Tom \"TJ\" Li", new JSONObject(switched.substring(2)).getString("name"));
		assertFalse(qid.equals(plus.userInfo.getId()));
		assertTrue(ask(() -> plus.doSdkLogout(a, cb)).startsWith("3 "));
		assertNull(plus.userInfo);
		assertEquals("3 退出", ask(() -> plus.doSdkQuit(a, cb)));
	}

	@Test
	public void payOrdersFromTheServerThenOpensThePayScreen() throws Exception {
		login("carol");
		// The unpaid attempt still opens the pay screen with the server's order. The order id,
		// notify path and "3k_"-prefixed user id are checked on that Intent.
		assertEquals("9 支付失败!", ask(() -> plus.doSdkPay(a, "894", cb)));
		Intent pay = shadowOf(a).getNextStartedActivity();
		assertEquals("1", pay.getStringExtra("app_order_id"));
		assertTrue(pay.getStringExtra("notify_uri").endsWith("ct=pay_360&ac=notify"));
		assertEquals("3k_" + plus.userInfo.getId(), pay.getStringExtra("app_user_id"));
		StandIn.paid = true;
		assertEquals("8 支付成功!", ask(() -> plus.doSdkPay(a, "895", cb)));
		// Each pay records Matrix.pay with the values 200/894 and 400/895, in call order.
		assertEquals("[Matrix.pay 200 894, Matrix.pay 400 895]", StandIn.calls.toString());
	}

	@Test
	public void noNetworkNotLoggedInNullCallback() throws Exception {
		assertEquals("2 用户未成功登录,请重新登录!", ask(() -> plus.doSdkBBS(a, cb)));
		loggedInAs("");
		// A user object with an empty id is refused like no user at all.
		assertEquals("2 用户未成功登录,请重新登录!", ask(() -> plus.doSdkPay(a, "894", cb)));
		Runnable[] jobs = {() -> plus.doSdkUploadScore(a, "1", "t", cb),
				() -> plus.doSdkGetGlobalRankList(a, "t", "d", cb), () -> plus.doSdkGetRankFriend(a, "0", "1", "t", "d", cb),
				() -> plus.doSdkDisplayGameFriendRank(a, cb), () -> plus.doSdkLogout(a, cb),
				() -> plus.doSdkGetContactContent(a, "0", "1", cb), () -> plus.doSdkShare(a, "t", "d", "p", "i", "b", cb),
				() -> plus.doSdkInviteFriend(a, "n", "1", "q", "s", cb), () -> plus.doSdkInviteFriendBySdk(a, "s", cb),
				() -> plus.doSdkGetUserInfo(a, "1", cb)};
		for (Runnable job : jobs) {
			assertTrue(ask(job).startsWith("2 "));
		}

		loggedInAs("7");
		// Calls with a null callback must return without throwing. Nothing is awaited for them.
		plus.doSdkLogin(a, null);
		plus.doSdkSwitchAccount(a, null);
		plus.doSdkPay(a, "894", null);
		plus.doSdkQuit(a, null);
		// With no active network, even a logged-in user gets 1 from login, switch and BBS.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("1 网络错误!", ask(() -> plus.doSdkLogin(a, cb)));
		assertEquals("1 网络错误!", ask(() -> plus.doSdkSwitchAccount(a, cb)));
		assertEquals("1 网络错误!", ask(() -> plus.doSdkBBS(a, cb)));
	}

	@Test
	public void closedLoginOrNoTokenOrUnknownTokenAnswers4() throws Exception {
		// No qihoo.account is set, so the login closes and answers 4. The switch answers 4 with a
		// cancel text.
		assertEquals("4 null", ask(() -> plus.doSdkLogin(a, cb)));
		assertEquals("4 取消登录", ask(() -> plus.doSdkSwitchAccount(a, cb)));
		// errno 0 without a data object fails on the missing access token.
		assertEquals("4 获取AccessToken 失败", ask(() -> new QihooLoginCallback(plus, cb, a).onFinished("{\"errno\":0}")));
		// Id "9" is unknown to the server, so the user lookup fails and no user is kept.
		String unknown = "{\"errno\":0,\"data\":{\"access_token\":\"x\",\"user_login_res\":{\"data\":"
				+ "{\"accessinfo\":{\"user_me\":{\"id\":\"9\"}}}}}}";
		assertEquals("4 获取用户信息失败", ask(() -> new AccountSwitchCallback(plus, cb, a).onFinished(unknown)));
		assertFalse(plus.isLoggedIn());
	}

	@Test
	public void payCallbackCodesAndTokenFlags() throws Exception {
		loggedInAs("7");
		// Each error_code maps to its own message. 4010201 clears accessTokenValid and 4009911
		// clears qtValid; other codes leave both flags alone.
		String[][] cases = {{"-1", "9 支付取消!"}, {"1", "9 支付失败!"}, {"42", "9 其他支付错误!"},
				{"4010201", "9 acess_token 失效,支付失败!"}, {"4009911", "9 qt 失效,支付失败!"}};
		for (String[] c : cases) {
			assertEquals(c[1], ask(() -> new PayCallback(plus, cb).onFinished("{\"error_code\":" + c[0] + "}")));
		}
		assertEquals("9 数据异常!", ask(() -> new PayCallback(plus, cb).onFinished("<html>")));
		assertFalse(QihooPlus.accessTokenValid || QihooPlus.qtValid);
		// With both flags false, the answer is the first text. With only qtValid false, the text
		// differs, so each assertion pins which flag caused the refusal.
		assertEquals("2 AceessToken 失效!", ask(() -> plus.doSdkPay(a, "894", cb)));
		QihooPlus.accessTokenValid = true;
		assertEquals("2 AccessToken 失效!", ask(() -> plus.doSdkPay(a, "894", cb)));
		QihooPlus.accessTokenValid = false;
		// Code -2 sets both flags back to true.
		assertEquals("9 支付进行中!", ask(() -> new PayCallback(plus, cb).onFinished("{\"error_code\":-2}")));
		assertTrue(QihooPlus.accessTokenValid && QihooPlus.qtValid);
		// Each refusal came before any pay call, so nothing was recorded.
		assertTrue(StandIn.calls.isEmpty());
	}

	@Test
	public void orderRefusedOrServerDownAnswers9WithoutPaying() throws Exception {
		loggedInAs("7");
		// The server refuses product "999", and a stopped server gives the same answer 9. In both
		// cases no pay starts.
		assertEquals("9 生成订单失败!", ask(() -> plus.doSdkPay(a, "999", cb)));
		server.stop();
		assertEquals("9 生成订单失败!", ask(() -> plus.doSdkPay(a, "894", cb)));
		assertTrue(StandIn.calls.isEmpty());
	}

	@Test
	public void quitCancelsOnlyOnWhich0OrBadData() throws Exception {
		System.setProperty("qihoo.quit.which", "0");
		assertEquals("4 取消退出请求", ask(() -> plus.doSdkQuit(a, cb)));
		assertEquals("4 取消退出请求", ask(() -> new QuitCallback(plus, cb).onFinished("not json")));
		// Only which=0 or unparsable data cancels. "{}" goes on to quit.
		assertEquals("3 退出", ask(() -> new QuitCallback(plus, cb).onFinished("{}")));
	}
}
