package com.billing.sdkplus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.util.HttpTask;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.SdkServer;
import standin.StandIn;

/** Shared by the tests: the stand-in server, waiting for answers, a fresh SDK. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Starts the stand-in server on a free port and points HttpTask at it. */
	public static SdkServer startServer(String... exchangeCodes) throws Exception {
		SdkServer server = SdkServer.start(0, exchangeCodes);
		System.setProperty(HttpTask.SERVER_PROPERTY, server.base());
		return server;
	}

	/** Stops the server, clears the setting, the stand-ins and the BillingPlus singleton. */
	public static void reset(SdkServer server) throws Exception {
		if (server != null) {
			server.stop();
		}
		System.clearProperty(HttpTask.SERVER_PROPERTY);
		StandIn.reset();
		Field instance = BillingPlus.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper until the condition holds: answers arrive from a worker thread. */
	public static void await(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
