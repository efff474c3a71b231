/*
 * Thin wrapper over Log.d; the one-argument form uses a fixed app-wide tag.
 */
package com.flamingo.flplatform.util.frameworks;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "FLPlatform";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        log(TAG, msg);
    }
}
