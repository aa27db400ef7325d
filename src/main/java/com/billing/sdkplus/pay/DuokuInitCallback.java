package com.billing.sdkplus.pay;

import com.billing.sdkplus.util.Logger;
import com.duoku.platform.single.callback.IDKSDKCallBack;

final class DuokuInitCallback implements IDKSDKCallBack
{

    /**
     * The adapter argument is not stored; this callback only logs the init response.
     */
    DuokuInitCallback(DuokuAdapter adapter)
    {

    }

    /**
     * Logs the raw response string and takes no further action.
     */
    public final void onResponse(String data)
    {
        Logger.debug(DuokuAdapter.TAG, "百度多酷品宣初始化完成," + data);
    }

}
