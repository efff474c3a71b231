// Stand-in for the game SDK's logger: writes to android.util.Log.
package com.zenrotor.gamesdk.util;

import android.util.Log;

public class Logger {
    public static void e(String msg) { Log.e("ZenroTor", msg); }
}
