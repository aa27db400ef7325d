/*
 * Tests BillingPlus's server jobs against an SdkServer that accepts gift code "GIFT1": login,
 * score reports, leaderboards, code checks, usage reports and orders. Each callback appends its
 * result code to codes, and login, leaderboard and order callbacks also store their payload in
 * last. next() waits for the oldest code and removes it, so every answer is used once, in arrival
 * order. seed and post write users and scores straight to the server to build large leaderboards.
 * verify works the dialog BillingPlus shows.
 */
package com.billing.sdkplus.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.billing.sdkplus.TestSupport;
import com.billing.sdkplus.account.AccountManager;
import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.callback.OrderResultListener;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.entity.GameOrder;
import com.billing.sdkplus.order.OrderManager;
import com.billing.sdkplus.util.CipherUtil;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.SdkServer;
import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	private SdkServer server;
	private Activity activity;
	private BillingPlus plus;
	/** Result codes in arrival order; last holds the user, data or order of the latest answer. */
	private final List<String> codes = new ArrayList<>();
	private Object last;
	private final LoginCallback login = (c, u, m) -> { codes.add(c); last = u; };
	private final ReportScoreCallback score = (c, s, m) -> codes.add(c);
	private final GetLeaderboardCallback board = (c, d, m) -> { codes.add(c); last = d; };
	/**
	 * Orders carry no code, so a fixed "order" marks their arrival.
	 */
	private final OrderResultListener orders = o -> { codes.add("order"); last = o; };

	@Before
	public void setUp() throws Exception {
		// "GIFT1" is the one gift code verify accepts here. It works once per server.
		server = TestSupport.startServer("GIFT1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plus = BillingPlus.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	private String next() throws Exception {
		TestSupport.await(() -> !codes.isEmpty());
		return codes.remove(0);
	}

	private String report(int i, String... keys) throws Exception {
		// Waits until report i exists. A missing key joins as "null".
		TestSupport.await(() -> server.reports().size() > i);
		Map<String, String> r = server.reports().get(i);
		return Arrays.stream(keys).map(r::get).collect(Collectors.joining(" "));
	}

	/** Users u1..un (uids 2..n+1, after the test's own login) with scores 1..n, posted straight to the server. */
	private void seed(int n) throws Exception {
		// The test's own login took uid 1, so user ui gets uid i+1. For example, seed(2) creates
		// u1 with uid 2 and score 1, then u2 with uid 3 and score 2.
		for (int i = 1; i <= n; i++) {
			post("index", "{\"uname\":\"u" + i + "\"}");
			post("score", "{\"uid\":\"" + (i + 1) + "\",\"score\":" + i + "}");
		}
	}

	private void post(String ac, String data) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/?ct=pc_charts&ac=" + ac).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
		// Opening the response stream sends the form-encoded body and waits for the reply. The
		// body is never read.
		c.getInputStream().close();
	}

	private String verify(String code) throws Exception {
		// verify must show its dialog before it returns, because the latest dialog is read right
		// away. A null code presses back instead of entering text.
		plus.verify(activity, (c, m, d) -> codes.add(c));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (code == null) {
			dialog.onBackPressed();
		} else {
			((EditText) shadowOf(dialog).getView()).setText(code);
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		}
		return next();
	}

	private JSONArray leaderboard(int top) throws Exception {
		// 0 picks the overload without a size. Each list answer has code "19", and last holds the
		// JSON array as text.
		if (top == 0) {
			plus.getLeaderboard(activity, board);
		} else {
			plus.getLeaderboard(activity, top, board);
		}
		assertEquals("19", next());
		return new JSONArray((String) last);
	}

	@Test
	public void loginSavesTheServersUserId() throws Exception {
		plus.login(activity, "alice", login);
		assertEquals("10", next());
		// The id comes from the server: the first user on a fresh server gets "1".
		assertEquals("1", ((KWUser) last).getUserId());
		assertTrue(plus.isLoggedIn(activity));
		assertEquals("alice", AccountManager.getLocalUser(activity).getUserName());
		String stored = activity.getSharedPreferences("active_type", 0).getString("userInfo", "");
		// The saved user is neither plain JSON nor holds the name in clear text, and decrypting it
		// with this key gives null or text without the name.
		assertFalse(stored.startsWith("{") || stored.contains("alice"));
		String plain = new CipherUtil().decrypt(stored, "YOUR_SECRET_KEY!"); // the app's own fixed key opens no saved user
		assertTrue(plain == null || !plain.contains("alice"));
		// A second login with a new name answers "11" and keeps the first user.
		plus.login(activity, "bob", login);
		assertEquals("11", next());
		assertEquals("alice", ((KWUser) last).getUserName());
	}

	@Test
	public void serverKeepsTheBestScoreAndListsItFirst() throws Exception {
		plus.login(activity, "alice", login);
		next();
		plus.reportScore(activity, 300, score);
		assertEquals("15", next());
		plus.reportScore(activity, 500, score);
		assertEquals("15", next());
		// 12 users result: the logged-in user with the best score, 500, then u11 (score 11) down
		// to u1 (score 1). The default list stops at 10, so u3 is index 9, and a list of 20
		// reaches u1 at index 11.
		seed(11);
		JSONArray top = leaderboard(0);
		assertEquals(10, top.length());
		assertEquals("alice 500", top.getJSONObject(0).getString("uname") + " " + top.getJSONObject(0).getLong("score"));
		assertEquals("u11 11", top.getJSONObject(1).getString("uname") + " " + top.getJSONObject(1).getLong("score"));
		assertEquals("u3 3", top.getJSONObject(9).getString("uname") + " " + top.getJSONObject(9).getLong("score"));
		assertEquals("u1", leaderboard(20).getJSONObject(11).getString("uname"));
	}

	@Test
	public void scoreNotAboveCachedIsRejectedAndTopIsClampedTo10To50() throws Exception {
		plus.login(activity, "alice", login);
		next();
		// A score of 0, or one equal to the best so far, is refused with 14. Only a higher score
		// gets 15.
		plus.reportScore(activity, 0, score);
		assertEquals("14", next());
		plus.reportScore(activity, 300, score);
		assertEquals("15", next());
		plus.reportScore(activity, 300, score);
		assertEquals("14", next());
		seed(55);
		// With 56 users, asking for 5 gives 10 and asking for 80 gives 50.
		assertEquals(10, leaderboard(5).length());
		assertEquals(50, leaderboard(80).length());
	}

	@Test
	public void withoutNetworkEachServerCallAnswers18() throws Exception {
		// Removing the active network gives 18 before any request is sent.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		plus.login(activity, "alice", login);
		assertEquals("18", next());
		plus.reportScore(activity, 5, score);
		assertEquals("18", next());
		plus.getLeaderboard(activity, board);
		assertEquals("18", next());
	}

	@Test
	public void emptyNameOrNotLoggedInIsRefused() throws Exception {
		plus.login(activity, "", login);
		assertEquals("12", next());
		plus.reportScore(activity, 5, score);
		assertEquals("17", next());
		plus.getLeaderboard(activity, board);
		assertEquals("17", next());
	}

	@Test
	public void serverDownGivesEachFailureCode() throws Exception {
		server.stop();
		plus.login(activity, "alice", login);
		assertEquals("13", next());
		// A blank saved user gets past the login check (17), so these calls reach the stopped
		// server and give their failure codes.
		AccountManager.saveUser(activity, new KWUser());
		plus.reportScore(activity, 5, score);
		assertEquals("16", next());
		plus.getLeaderboard(activity, board);
		assertEquals("20", next());
		assertEquals("3", verify("GIFT1"));
		OrderManager.newInstance().requestOrder(activity, new GameOrder(), orders);
		next();
		// An order request to a stopped server still answers, but with a null order.
		assertNull(last);
	}

	@Test
	public void verifyUsesACodeOnceAndBackCancels() throws Exception {
		// A used code gives 2, an unknown code gives 1, and pressing back gives 5.
		assertEquals("0", verify("GIFT1"));
		assertEquals("2", verify("GIFT1"));
		assertEquals("1", verify("NOPE"));
		assertEquals("5", verify(null));
	}

	@Test
	public void initReportsActivationThenReturn() throws Exception {
		plus.init(activity, false);
		plus.init(activity, false);
		// The first init sends report type 1 with game, channel and sdk ids. The second init sends
		// type 2.
		assertEquals("1 1001 3k_0001 28", report(0, "type", "game_id", "channel", "sdk_id"));
		assertEquals("2 1001", report(1, "type", "game_id"));
	}

	@Test
	public void paidPayReportsStartAndPaid() throws Exception {
		plus.init(activity, false);
		StandIn.paid = true;
		plus.doPay(activity, "894", (s, p, c) -> codes.add(s + " " + p + " " + c));
		assertEquals("0 200 894", next());
		// Report 0 is init's. The pay adds type 3, then type 4 once paid.
		assertEquals("3 894 200 28", report(1, "type", "pay_code", "price", "sdk_id"));
		assertEquals("4 894 200 28", report(2, "type", "pay_code", "price", "sdk_id"));
	}

	@Test
	public void eventReportCarriesIdAndParam() throws Exception {
		plus.staticsExtrasEvents(activity, "1047", "shop");
		assertEquals("5 1047 shop", report(0, "type", "event_id", "event_param"));
	}

	@Test
	public void orderRequestFillsIdAndNotifyUri() throws Exception {
		GameOrder order = new GameOrder();
		order.setProductId("894");
		order.setAmount("200");
		OrderManager.newInstance().requestOrder(activity, order, orders);
		next();
		// The order is filled in place: the same object comes back with the server's id and notify
		// URI.
		assertSame(order, last);
		assertEquals("1", order.getOrderId());
		assertEquals(server.base() + "/?ct=pay_360&ac=notify", order.getNotifyUri());
	}

	@Test
	public void loadLoadsTheBillingLibraryOfSdk28() {
		plus.load(activity);
		// Only the load is recorded, with no other SDK call.
		assertEquals(Arrays.asList("megjb loaded"), StandIn.calls);
	}
}
