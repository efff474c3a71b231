// Stand-in for the union SDK's log helper: writes to android.util.Log.
package com.zenrotor.huounion.sdk.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "HuoUnion";

    public static void i(String msg) { Log.i(TAG, msg); }
    public static void i(String msg, Object o) { Log.i(TAG, msg + " " + o); }
    public static void e(String msg) { Log.e(TAG, msg); }
    public static void e(String msg, Object o) { Log.e(TAG, msg + " " + o); }
}
