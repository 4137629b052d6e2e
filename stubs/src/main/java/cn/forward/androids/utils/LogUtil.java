// Stand-in for cn.forward.androids.utils.LogUtil (the "Androids" utility library), which no registry
// serves here: the one member the app calls, writing to Android's log.
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
