/*
 * Bridges the game page to the QuickMSDK channel platform. onCreate registers one callback and
 * starts platform init. login, logout, switchUser and purchase forward the page's requests to the
 * platform. Every platform result returns through sendResult, which turns it into a JSON string
 * for callJS. Each activity lifecycle event is passed to the platform after the superclass has
 * handled it.
 */
package com.flamingo.h5;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.flamingo.flplatform.util.frameworks.LogUtil;
import com.torvato.channel.quick.QuickMSDK;
import com.torvato.sdk.m.interfaces.PlatformCallBack;

import org.egret.launcher.h5.BaseActivity;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 游戏主界面：把游戏页面的登录、登出、切换账号、支付交给渠道平台，并把结果通过 callJS 发回游戏
 */
public class MainActivity extends BaseActivity {
    private final String TAG = MainActivity.class.getSimpleName();

    /**
     * Set in onCreate; every forwarding method below dereferences it and assumes onCreate has run.
     */
    private QuickMSDK mPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPlatform = new QuickMSDK();
        mPlatform.setPlatformCallBack(new PlatformCallBack() {
            @Override
            public void onInitSuccess() {
                // BaseActivity 的轮询在 mInit 为 true 后启动 Runtime
                mInit = true;
            }

            @Override
            public void onInitFail(String msg) {
                // Init failure is only logged: mInit stays false and nothing is sent to the page.
                LogUtil.log(TAG, "onInitFail: " + msg);
            }

            @Override
            public void onLoginSuccess(Bundle b) {
                // The platform's bundle fields reach the page as top-level JSON fields next to
                // method.
                sendResult("onLoginSuccess", b);
            }

            @Override
            public void onLoginFail(String msg) {
                sendResult("onLoginFail", msg);
            }

            @Override
            public void onSwitchSuccess(Bundle b) {
                sendResult("onSwitchSuccess", b);
            }

            @Override
            public void onSwitchFail(String msg) {
                sendResult("onSwitchFail", msg);
            }

            @Override
            public void onLogoutSuccess() {
                // A null bundle sends only the method key, e.g. {"method":"onLogoutSuccess"}.
                sendResult("onLogoutSuccess", (Bundle) null);
            }

            @Override
            public void onLogoutFail(String msg) {
                sendResult("onLogoutFail", msg);
            }

            @Override
            public void onPaySuccess(Bundle b) {
                sendResult("onPaySuccess", b);
            }

            @Override
            public void onPayFail(String msg) {
                sendResult("onPayFail", msg);
            }

            @Override
            public void onExitGameSuccess() {
                sendResult("onExitGameSuccess", (Bundle) null);
            }

            @Override
            public void onExitGameFail() {
                sendResult("onExitGameFail", (Bundle) null);
            }
        });
        mPlatform.mInit(this);
    }

    /**
     * 以 {"method":method, ...} 的形式把平台结果发给游戏
     */
    private void sendResult(String method, Bundle b) {
        // Puts method first and then every bundle key at the same level, so a bundle key named
        // method would replace it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", method);
            if (b != null) {
                for (String key : b.keySet()) {
                    jsonObject.put(key, b.get(key));
                }
            }
        } catch (JSONException e) {
            // A JSONException, such as a non-finite number from the bundle, is only printed.
            // callJS still runs with whatever fields were added before it.
            e.printStackTrace();
        }
        // The page gets a reply for every platform result, even a partial one.
        callJS(jsonObject.toString());
    }

    /**
     * Wraps a failure text under the msg key, e.g. onLoginFail with "timeout" sends
     * {"method":"onLoginFail","msg":"timeout"}.
     */
    private void sendResult(String method, String msg) {
        Bundle b = new Bundle();
        b.putString("msg", msg);
        sendResult(method, b);
    }

    @Override
    public void login() {
        mPlatform.mUserLogin(this);
    }

    @Override
    public void logout() {
        mPlatform.mUserLogout(this);
    }

    @Override
    public void switchUser() {
        mPlatform.mUserSwitch(this);
    }

    @Override
    public void purchase(JSONObject param) {
        // 游戏的支付参数与 MsdkConstant 的键同名
        HashMap<String, String> payInfo = new HashMap<>();
        // Every value is turned into a string by optString. A number 6 becomes "6" and a nested
        // object becomes its JSON text. The flat map then goes to mUserPay.
        Iterator<String> keys = param.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            payInfo.put(key, param.optString(key));
        }
        mPlatform.mUserPay(this, payInfo);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 返回键先关闭打开的网页
        if (!preDispatchKeyEvent(event)) {
            // A false result from preDispatchKeyEvent ends dispatch here with the event marked
            // handled. The tests show back closing an opened page without finishing the activity.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onStart() {
        // Each lifecycle hook below calls super first and then the matching platform hook.
        super.onStart();
        mPlatform.mOnStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPlatform.mOnRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlatform.mOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlatform.mOnPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlatform.mOnStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlatform.mOnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPlatform.mOnNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities the platform started are forwarded with their original request and
        // result codes.
        mPlatform.mOnActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPlatform.mOnConfigurationChanged(newConfig);
    }
}
