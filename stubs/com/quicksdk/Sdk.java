// Stand-in for the channel core's Sdk: init, exit and the activity lifecycle, handed to the channel's adapters.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void init(Activity activity, String productCode, String productKey) {
        Log.d("quicksdk", "init productCode=" + productCode);
        QuickSDK.adapters(activity).adtSdk().init(activity);
    }

    public void exit(Activity activity) { QuickSDK.adapters(activity).adtSdk().exit(activity); }
    public void onCreate(Activity activity) { QuickSDK.adapters(activity).adtActivity().onCreate(activity); }
    public void onStart(Activity activity) { QuickSDK.adapters(activity).adtActivity().onStart(activity); }
    public void onRestart(Activity activity) { QuickSDK.adapters(activity).adtActivity().onRestart(activity); }
    public void onResume(Activity activity) { QuickSDK.adapters(activity).adtActivity().onResume(activity); }
    public void onPause(Activity activity) { QuickSDK.adapters(activity).adtActivity().onPause(activity); }
    public void onStop(Activity activity) { QuickSDK.adapters(activity).adtActivity().onStop(activity); }
    public void onDestroy(Activity activity) { QuickSDK.adapters(activity).adtActivity().onDestroy(activity); }
    public void onNewIntent(Intent intent) { QuickSDK.adapters(null).adtActivity().onNewIntent(intent); }
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        QuickSDK.adapters(activity).adtActivity().onActivityResult(activity, requestCode, resultCode, data);
    }
}
