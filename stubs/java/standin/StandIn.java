/*
 * Stand-in control shared by the third-party stand-ins under stubs/ (not part of any SDK).
 * The billing stand-ins answer unpaid unless a test sets paid; analytics, push, ads and engine
 * stand-ins record what they are given in calls, so that a test or the launcher can read it.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandIn {
	/** Billing stand-ins pay only while this is true; only a test's own call sets it. */
	public static volatile boolean paid;

	/** What the recording stand-ins were given, one line a call: "Class.method arg arg". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private StandIn() {
	}

	public static void record(String call) {
		calls.add(call);
	}

	public static void reset() {
		paid = false;
		calls.clear();
	}
}
