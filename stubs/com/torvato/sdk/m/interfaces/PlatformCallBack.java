// Stand-in for the platform framework's callback to the app: the results of the platform's calls.
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

public interface PlatformCallBack {
    void onInitSuccess();

    void onInitFail(String msg);

    void onLoginSuccess(Bundle b);

    void onLoginFail(String msg);

    void onSwitchSuccess(Bundle b);

    void onSwitchFail(String msg);

    void onLogoutSuccess();

    void onLogoutFail(String msg);

    void onPaySuccess(Bundle b);

    void onPayFail(String msg);

    void onExitGameSuccess();

    void onExitGameFail();
}
