/* Stand-in for Linktech's SMS payment SDK (com.linktech.linksmspayment): the request code of its screen. */
package com.linktech.linksmspayment.utiltools;

public class ResourceTool {
	public static final int SDK_DATA_REQ = 4;
}
