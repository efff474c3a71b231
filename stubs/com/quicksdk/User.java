// Stand-in for the channel core's User: login, logout and role reports, handed to the user adapter.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;

public class User {
    private static final User instance = new User();

    public static User getInstance() { return instance; }
    public void login(Activity activity) { QuickSDK.adapters(activity).adtUser().login(activity); }
    public void logout(Activity activity) { QuickSDK.adapters(activity).adtUser().logout(activity); }
    /** Logged in while the user adapter holds a user. */
    public boolean isLogin(Activity activity) {
        return QuickSDK.adapters(activity).adtUser().getUserInfo(activity) != null;
    }
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        QuickSDK.adapters(activity).adtUser().setGameRoleInfo(activity, roleInfo, isCreate);
    }
}
