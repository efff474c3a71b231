// Stand-in for the union SDK's core: keeps the activity, the callbacks, the last login and role.
package com.zenrotor.huounion.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;

public class HuoUnionSDK {
    private static final HuoUnionSDK instance = new HuoUnionSDK();
    Activity activity;
    IHuoUnionSDKCallback callback;
    IActivityListener activityListener;
    UserToken userToken;
    private HuoUnionUserInfo gameRole = new HuoUnionUserInfo();

    public static HuoUnionSDK getInstance() { return instance; }
    public Activity getContext() { return activity; }
    public IHuoUnionSDKCallback getCallback() { return callback; }
    public void setActivityListener(IActivityListener listener) { activityListener = listener; }
    public HuoUnionUserInfo getGameRole() { return gameRole; }
    public void setGameRole(HuoUnionUserInfo role) { gameRole = role; }
    public void setUserToken(UserToken token) { userToken = token; }
    public void onAppAttachBaseContext(Application app, Context base) { LogUtils.i("onAppAttachBaseContext"); }
    public void onAppCreate(Application app) { LogUtils.i("onAppCreate " + app.getClass().getName()); }
    public void onAppTerminate() { LogUtils.i("onAppTerminate"); }
    public void onConfigurationChanged(Configuration newConfig) { LogUtils.i("onConfigurationChanged " + newConfig); }
}
