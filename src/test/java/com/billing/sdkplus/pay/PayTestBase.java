package com.billing.sdkplus.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.billing.sdkplus.TestSupport;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.data.PayStateStore;
import com.billing.sdkplus.plus.BillingPlus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import standin.SdkServer;

/** The game's part in the pay tests: a host activity, the callback it hands doPay, a fresh SDK. */
public abstract class PayTestBase {
	protected SdkServer server;
	protected Activity host;
	/** Every doPayResult, as "status price payCode". */
	protected final List<String> results = new ArrayList<>();
	protected final DoPayCallback callback = (s, p, c) -> results.add(s + " " + p + " " + c);

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() throws Exception {
		TestSupport.reset(server);
	}

	/** A fresh BillingPlus (a channel is selected once per singleton), stand-ins unpaid, no toasts. */
	protected void fresh() throws Exception {
		TestSupport.reset(server);
		server = TestSupport.startServer();
		ShadowToast.reset();
		results.clear();
	}

	/** Stores the sdk_id the way init stores it and pays as the game does. */
	protected void pay(String sdkId, String payCode) {
		results.clear();
		PayStateStore.put(host, "sdkId", sdkId, "active_type");
		BillingPlus.getInstance().doPay(host, payCode, callback);
	}

	protected void pay(String sdkId) {
		pay(sdkId, "894");
	}

	/** BillingPlus.init's own step for a stored sdk_id: select the channel, then its initSdk. */
	protected void init(String sdkId) throws Exception {
		PayStateStore.put(host, "sdkId", sdkId, "active_type");
		Method init = BillingPlus.class.getDeclaredMethod("init", Activity.class, String.class);
		init.setAccessible(true);
		init.invoke(BillingPlus.getInstance(), host, sdkId);
	}

	protected ShadowTelephonyManager phone() {
		return shadowOf((TelephonyManager) host.getSystemService(Context.TELEPHONY_SERVICE));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Exactly one answer, e.g. "1 200 894", and reportPayResult's toast for the stored 894/200. */
	protected void expect(String answer) {
		idle();
		assertEquals(List.of(answer), results);
		String toast = new String[] { "支付成功", "支付失败", "支付取消" }[Integer.parseInt(answer.substring(0, 1))];
		assertEquals(toast + "：894，200分", ShadowToast.getTextOfLatestToast());
		results.clear();
	}

	protected static Dialog shown() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(true, d.isShowing());
		return d;
	}

	protected static TextView view(Dialog d, String name) {
		Context c = d.getContext();
		return (TextView) d.findViewById(c.getResources().getIdentifier(name, "id", c.getPackageName()));
	}

	protected static void click(Dialog d, String name) {
		view(d, name).performClick();
		idle();
	}

	/** Builds the activity an intent names, as the host system would. */
	protected static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}
}
