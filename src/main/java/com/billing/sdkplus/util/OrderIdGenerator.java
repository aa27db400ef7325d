/*
 * Makes a random UUID's 32 hex digits by dropping its four hyphens.
 */
package com.billing.sdkplus.util;

import java.util.UUID;

public final class OrderIdGenerator {
	/** 32 位十六进制的唯一编号 */
	public static String generate() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
