// Plain stand-in for cn.jpush.android.api.JPushInterface (the JPush push SDK). Push services are not
// rebuilt: both calls do nothing and no push ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
