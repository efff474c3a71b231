// Stand-in for the channel core's error utilities: it logs the stack trace.
package com.quicksdk.ex;

import android.util.Log;

public class ExUtils {
    public static void printThrowableInfo(Throwable throwable) {
        Log.e("quicksdk", Log.getStackTraceString(throwable));
    }
}
