// Plain stand-in for com.umeng.commonsdk.UMConfigure (the Umeng analytics SDK). Analytics services
// are not rebuilt: init does nothing, so the app's start-up code runs as it would without network.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
