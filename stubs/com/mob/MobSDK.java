// Stand-in for the social login SDK's entry point: keeps the context, the app key and the privacy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static boolean policyGranted;

    public interface Callback {
        void onComplete(boolean granted);
    }

    public static void init(Context ctx, String key) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static void submitPolicyGrantResult(boolean granted, Callback callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(granted);
        }
    }
}
