// Stand-in for the union SDK's callback: the results the union reports to the game.
package com.zenrotor.huounion.sdk.plugin;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {
    void onInitResult(int code, String msg);
    void onLoginSuccess(UserToken token);
    void onLoginFail(int code, String msg);
    void onLogoutFinished(int code);
    void onExitGameResult(int code);
    void onPaySuccess();
    void submitRoleEventResult(int code, String msg);
    void onPayFail(int code, String msg);
}
