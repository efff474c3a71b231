// Stand-in for the game SDK's core: keeps the activity and the login listener, and answers logins.
package com.zenrotor.gamesdk.inner;

import android.app.Activity;

import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.ThirdLoginRequestBean;
import com.zenrotor.gson.Gson;

public class ZenroTorCore {
    private static final ZenroTorCore instance = new ZenroTorCore();
    private Activity activity;
    private OnLoginListener loginListener;

    public static ZenroTorCore getInstance() { return instance; }
    public Activity getActivity() { return activity; }
    public void setActivity(Activity activity) { this.activity = activity; }
    public void setLoginListener(OnLoginListener listener) { loginListener = listener; }

    // Code 1 signs in the platform's account (openid) with its token; any other code fails with msg.
    public void callbackThirdAuthResult(int code, String msg, String json) {
        if (code == 1) {
            ThirdLoginRequestBean bean = new Gson().fromJson(json, ThirdLoginRequestBean.class);
            loginSuccess(bean.getOpenid(), bean.getAccess_token());
        } else {
            loginError(code, msg);
        }
    }

    public void loginSuccess(String memId, String token) {
        if (loginListener != null) {
            loginListener.loginSuccess(new LogincallBack(memId, token));
        }
    }

    public void loginError(int code, String msg) {
        if (loginListener != null) {
            loginListener.loginError(new LoginErrorMsg(code, msg));
        }
    }
}
