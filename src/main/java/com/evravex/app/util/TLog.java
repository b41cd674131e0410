/*
 * Writes the message at info level under the fixed EVRAVEX tag.
 */
package com.evravex.app.util;

import android.util.Log;

public class TLog {

    public static final String LOG_TAG = "EVRAVEX";

    public static void log(String log) {
        Log.i(LOG_TAG, log);
    }
}
