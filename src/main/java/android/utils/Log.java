/*
 * Forwards debug and error messages to the platform logger, turning each message into text with
 * String.valueOf so a null is logged as "null".
 */
package android.utils;

import java.sql.SQLException;

/**
 * 日志，转给 android.util.Log
 */
public class Log {

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }

    /**
     * The SQLException is passed as the throwable, so its stack trace is logged with the message.
     */
    public static void error(String tag, String msg, SQLException e) {
        android.util.Log.e(tag, String.valueOf(msg), e);
    }
}
