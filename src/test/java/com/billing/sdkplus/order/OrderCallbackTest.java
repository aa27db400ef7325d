/*
 * OrderCallback must pass null to its consumer both for a reply whose code isn't 0 and for text
 * that isn't JSON.
 */
package com.billing.sdkplus.order;

import static org.junit.Assert.assertNull;

import com.billing.sdkplus.entity.GameOrder;

import org.junit.Test;

public class OrderCallbackTest {
	private GameOrder got = new GameOrder();

	@Test
	public void failureCodeOrBadJsonGivesNoOrder() {
		new OrderCallback(new OrderManager(), new GameOrder(), o -> got = o).onResponse("{\"code\":\"1\"}");
		assertNull(got);
		// got is set back to non-null, so the next assertNull shows the consumer really ran again.
		got = new GameOrder();
		new OrderCallback(new OrderManager(), new GameOrder(), o -> got = o).onResponse("<html>");
		assertNull(got);
	}
}
