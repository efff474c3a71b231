// Stand-in for the union SDK's init result: reports to the game's callback.
package com.zenrotor.huounion.sdk.app;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionAppFetcher {
    public static void onResult(int code, String msg) { HuoUnionSDK.getInstance().getCallback().onInitResult(code, msg); }
}
