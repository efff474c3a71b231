// Stand-in for the channel core's Extend: the channel type, and plugin calls, which it logs.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.utility.AppConfig;

import java.util.Arrays;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }

    public void callPlugin(Activity activity, int funcCode, Object... params) {
        Log.d("quicksdk", "callPlugin " + funcCode + " " + Arrays.toString(params));
    }
}
