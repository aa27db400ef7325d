/* Stand-in for Baidu Duoku's single-game SDK (com.duoku.platform.single): init and the statistics calls
 * record; invokePayCenterActivity answers {"function_status_code":3010} when StandIn.paid, else 3011. */
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMMMData;
import com.duoku.platform.single.item.GamePropsInfo;

import standin.StandIn;

public class DKPlatform {
	private static final DKPlatform INSTANCE = new DKPlatform();

	public static DKPlatform getInstance() {
		return INSTANCE;
	}

	public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
		StandIn.record("DKPlatform.bdgameInit");
		callback.onResponse("{}");
	}

	/** The project passes null for the two Object arguments; their real types are not known here. */
	public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object extra1, DKCMMMData mmData,
			Object extra2, IDKSDKCallBack callback) {
		callback.onResponse("{\"function_status_code\":" + (StandIn.paid ? 3010 : 3011) + "}");
	}

	public void pauseBaiduMobileStatistic(Context context) {
		StandIn.record("DKPlatform.pauseBaiduMobileStatistic");
	}

	public void resumeBaiduMobileStatistic(Context context) {
		StandIn.record("DKPlatform.resumeBaiduMobileStatistic");
	}
}
