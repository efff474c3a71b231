// Stand-in for the union SDK's account results: reported to the game's callback.
package com.zenrotor.huounion.sdk.user;

import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;

public class HuoUnionUserFetcher {
    private static IHuoUnionSDKCallback callback() { return HuoUnionSDK.getInstance().getCallback(); }

    public static void accountSuccess(Mem mem) {
        UserToken token = new UserToken();
        token.cp_mem_id = mem.mem_id;
        token.cp_user_token = mem.user_token;
        token.authInfo.isAuthentication = mem.is_auth == 2;
        HuoUnionSDK.getInstance().setUserToken(token);
        callback().onLoginSuccess(token);
    }

    public static void accountResult(int code, String msg, boolean isSwitchAccount) { callback().onLoginFail(code, msg); }
    public static void onLogoutFinished(int code) { callback().onLogoutFinished(code); }
    public static void onSubmitRoleEventResult(int code, String msg) { callback().submitRoleEventResult(code, msg); }
}
