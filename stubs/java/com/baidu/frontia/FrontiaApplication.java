/* Stand-in for Baidu's Frontia SDK (com.baidu.frontia): initFrontiaApplication records. */
package com.baidu.frontia;

import android.content.Context;

import standin.StandIn;

public class FrontiaApplication {
	public static void initFrontiaApplication(Context context) {
		StandIn.record("FrontiaApplication.initFrontiaApplication");
	}
}
