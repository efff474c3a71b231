// Stand-in for the channel core's error collector: it logs the error.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable throwable, ExNode node) {
        Log.e("quicksdk", "error at " + node, throwable);
    }
}
