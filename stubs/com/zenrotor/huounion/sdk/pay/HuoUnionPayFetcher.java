// Stand-in for the union SDK's pay results: reported to the game's callback.
package com.zenrotor.huounion.sdk.pay;

import com.zenrotor.huounion.sdk.HuoUnionSDK;

public class HuoUnionPayFetcher {
    public static void onChannelPaySuccess(String orderId) { HuoUnionSDK.getInstance().getCallback().onPaySuccess(); }
    public static void onChannelPayResult(int code, String msg) { HuoUnionSDK.getInstance().getCallback().onPayFail(code, msg); }
}
