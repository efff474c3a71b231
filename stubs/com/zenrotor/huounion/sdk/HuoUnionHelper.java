// Stand-in for the union SDK's entry point: hands the game's calls to the channel (ChannelSDK).
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.zenrotor.huounion.huochannel.ChannelSDK;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.pay.Order;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

import java.util.UUID;

public class HuoUnionHelper {
    private static final HuoUnionHelper instance = new HuoUnionHelper();
    private final HuoUnionSDK sdk = HuoUnionSDK.getInstance();

    public static HuoUnionHelper getInstance() { return instance; }

    // The stand-in has no screen that depends on the orientation.
    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean isLandscape) {
        sdk.activity = activity;
        sdk.callback = callback;
        ChannelSDK.getInstance().sdkInitWrapper(activity);
    }

    public void login() { ChannelSDK.getInstance().sdkLogin(); }
    public void logout() { ChannelSDK.getInstance().sdkLogout(); }

    public void pay(Order order) {
        OrderInfo orderInfo = new OrderInfo(UUID.randomUUID().toString());
        ChannelSDK.getInstance().showPay(new PayInfoWrapper(new PayInfo(order), orderInfo), sdk.userToken);
    }

    public void showFloatButton() { ChannelSDK.getInstance().showFloatView(); }
    public void hideFloatButton() { ChannelSDK.getInstance().hideFloatView(); }

    public void onRestart() {
        sdk.activityListener.onRestart();
    }

    public void onNewIntent(Intent intent) {
        sdk.activityListener.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.activityListener.onActivityResult(requestCode, resultCode, data);
    }

    public void killGame(Activity activity) { activity.finish(); }

    // Confirm answers 1; cancel, the back key or a dismiss answer 0.
    public void showDefaultExitUI() {
        Activity act = sdk.activity;
        boolean[] confirmed = {false};
        new AlertDialog.Builder(act)
                .setMessage(act.getResources().getIdentifier("exit_game_message", "string", act.getPackageName()))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    confirmed[0] = true;
                    sdk.callback.onExitGameResult(1);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!confirmed[0]) {
                        sdk.callback.onExitGameResult(0);
                    }
                })
                .show();
    }
}
