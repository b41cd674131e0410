/*
 * Stand-in for the Xiaomi XMD transceiver's logger (not served by any registry): writes to the
 * Android log.
 */
package com.xiaomi.msg.logger;

import android.util.Log;

public class MIMCLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
