// Stand-in for the platform framework's base class: it keeps the app's callback, reports login and
// switch results, reads the game server's login answer, and its m* hooks do nothing of their own.
package com.torvato.sdk.m.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.interfaces.PlatformCallBack;
import com.torvato.sdk.m.model.PlatformConfig;
import com.torvato.sdk.m.model.constant.MsdkConstant;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PlatformCore {
    private static final String TAG = "PlatformCore";

    private PlatformCallBack platformCallBack;
    private PlatformConfig platformConfig;

    public void setPlatformCallBack(PlatformCallBack cb) {
        platformCallBack = cb;
    }

    public PlatformCallBack getPlatformCallBack() {
        return platformCallBack;
    }

    public PlatformConfig getPlatformConfig() {
        if (platformConfig == null) {
            platformConfig = new PlatformConfig();
        }
        return platformConfig;
    }

    public void handleLoginAndSwitchCallbackBundle(boolean isSwitch, Bundle b) {
        if (isSwitch) {
            platformCallBack.onSwitchSuccess(b);
        } else {
            platformCallBack.onLoginSuccess(b);
        }
    }

    public void handleLoginAndSwitchCallbackFail(boolean isSwitch, String msg) {
        if (isSwitch) {
            platformCallBack.onSwitchFail(msg);
        } else {
            platformCallBack.onLoginFail(msg);
        }
    }

    public void handleLoginAndSwitchCallbackCancel(boolean isSwitch) {
        handleLoginAndSwitchCallbackFail(isSwitch, MsdkConstant.CALLBACK_LOGIN_CANCEL);
    }

    // The game server's answer (see MReqPublic): code 0 -> its data as a Bundle, else its msg.
    public void mLoginSuccess(String json, MLoginCallback callback) {
        try {
            JSONObject answer = new JSONObject(json);
            if (answer.optInt("code", -1) != 0) {
                callback.onFail(answer.optString("msg", "login refused"));
                return;
            }
            JSONObject data = answer.getJSONObject("data");
            Bundle b = new Bundle();
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                b.putString(key, data.optString(key));
            }
            callback.onSuccess(b);
        } catch (JSONException e) {
            callback.onFail("bad login answer: " + e.getMessage());
        }
    }

    public JSONObject mapToJson(Map<String, String> map) {
        return new JSONObject(map);
    }

    public void runOnUiThread(Context context, Runnable runnable) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(runnable);
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public void sendLog(String msg) {
        Log.d(TAG, msg);
    }

    public void postEventPlatformLoginSuccess() {
        Log.i(TAG, "event: platform login success");
    }

    public void mInit(Context context) {
    }

    public void mExitGame(Context context) {
    }

    public void mUserLogin(Context context) {
    }

    public void mUserLogout(Context context) {
    }

    public void mUserSwitch(Context context) {
    }

    public void mUserPay(Context context, HashMap<String, String> map) {
    }

    public void mRoleCreate(HashMap<String, String> map) {
    }

    public void mRoleEnterGame(HashMap<String, String> map) {
    }

    public void mRoleUpdate(HashMap<String, String> map) {
    }

    public void mRoleUpgrade(HashMap<String, String> map) {
    }

    public void mOnStart() {
    }

    public void mOnRestart() {
    }

    public void mOnResume() {
    }

    public void mOnPause() {
    }

    public void mOnStop() {
    }

    public void mOnDestroy() {
    }

    public void mOnNewIntent(Intent intent) {
    }

    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void mOnConfigurationChanged(Configuration configuration) {
    }
}
