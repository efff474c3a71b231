/*
 * Sets up ShareSDK third-party platforms and runs a login through them, sending each outcome to
 * ZenroTorCore. initShareSdk starts MobSDK with an app key. initThirdType parses one JSON entry of
 * type, appId and appKey and registers developer info for QQ, WeChat, Facebook or Google under
 * that platform's NAME. loginByThird takes the same type constant, looks up the platform by that
 * NAME, clears any valid cached authorization and requests the user's info. The inner listener
 * then turns the cancel, complete or error outcome into a code and message, and on success it also
 * passes the stored user data as JSON.
 */
package com.zenrotor.gamesdk.plugin.sdklogin;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.zenrotor.gamesdk.inner.ZenroTorCore;
import com.zenrotor.gamesdk.model.ThirdLoginRequestBean;
import com.zenrotor.gamesdk.util.Logger;
import com.zenrotor.gamesdk.util.MResource;
import com.zenrotor.gson.Gson;
import com.mob.MobSDK;

import java.util.HashMap;

import org.json.JSONObject;

public class ThirdLoginImpl {

    /**
     * Tag used by the log calls in loginByThird and in the listener.
     */
    private static final String TAG = ThirdLoginImpl.class.getSimpleName();

    //默认登录
    public static final int LOGIN_DEF = 1;
    //QQ登录
    public static final int LOGIN_QQ = 2;
    //微信登录
    public static final int LOGIN_WX = 3;
    //微博登录
    public static final int LOGIN_WB = 4;
    //QQ网页登录
    public static final int LOGIN_WEB_QQ = 5;
    //微信网页登录
    public static final int LOGIN_WEB_WX = 6;
    //微博网页登录
    public static final int LOGIN_WEB_WB = 7;
    //Facebook登录
    public static final int LOGIN_FACEBOOK = 9;
    //Line登录
    public static final int LOGIN_LINE = 10;
    //Google+登录
    public static final int LOGIN_GOOGLE = 11;
    //手机号登录
    public static final int LOGIN_PHONE = 12;

    //调用SDK成功
    int CODE_SUCCESS = 1;

    //取消操作
    int CODE_CANCEL = 0;

    //调用SDK失败
    int CODE_FAIL = -1;
    /**
     * A Handler built with no arguments binds to the Looper of the thread that constructs this
     * object, so that thread must have a Looper or construction throws.
     */
    private Handler mHandler = new Handler();
    /**
     * initShareSdk passes this key to MobSDK.init when shareSdkAppkey still equals its initial
     * literal.
     */
    public static String default_shareSdkAppkey = "YOUR_SHARESDK_APPKEY";
    /**
     * This field is public, static and mutable, so assigning it before initShareSdk runs changes
     * the key given to MobSDK.init.
     */
    public static String shareSdkAppkey = "${sharesdk_appkey}";


    //初始化QQ
    private void initQQ(String appId, String appKey) {
        Log.e("zenrotor", "注入了参数qq " + appId);
        // Builds the developer-info map that ShareSDK reads for QQ; the second JSON value goes
        // under AppKey.
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "7");
        map.put("SortId", "7");
        map.put("AppId", appId);
        map.put("AppKey", appKey);
        map.put("ShareByAppClient", true);
        map.put("Enable", true);
        // The info is keyed by QQ.NAME, the same name loginByThird passes to getPlatform for
        // LOGIN_QQ.
        ShareSDK.setPlatformDevInfo(QQ.NAME, map);
    }

    //初始化微信
    private void initWx(String appId, String appKey) {
        Log.e("zenrotor", "注入了参数Wx " + appId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "4");
        map.put("SortId", "4");
        map.put("AppId", appId);
        // For WeChat the second JSON value is stored as AppSecret rather than AppKey.
        map.put("AppSecret", appKey);
        map.put("BypassApproval", false);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(Wechat.NAME, map);
    }

    //初始化Facebook
    public void initFacebook(String appId, String appKey) {
        Log.e("zenrotor", "注入了参数Facebook " + appId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "8");
        map.put("SortId", "8");
        // Facebook takes appId as ConsumerKey and appKey as ConsumerSecret.
        map.put("ConsumerKey", appId);
        map.put("ConsumerSecret", appKey);
        map.put("ShareByAppClient", true);
        map.put("Enable", true);
        map.put("callbackUri", "https://mob.com");
        ShareSDK.setPlatformDevInfo(Facebook.NAME, map);
    }

    //初始化Google
    public void initGoogle(String appId, String appKey) {
        Log.e("zenrotor", "注入了参数Google" + appId);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Id", "21");
        map.put("SortId", "21");
        // Only appId goes into the Google map, as ClientID; the appKey argument is not placed in
        // it.
        map.put("ClientID", appId);
        map.put("callbackUri", "http://localhost");
        map.put("ShareByAppClient", true);
        map.put("Enable", true);
        ShareSDK.setPlatformDevInfo(GooglePlus.NAME, map);

    }

    //初始化ShareSDK
    public void initShareSdk(Context context) {
        if ("${sharesdk_appkey}".equals(shareSdkAppkey)) {
            MobSDK.init(context, default_shareSdkAppkey);
        } else {
            MobSDK.init(context, shareSdkAppkey);
        }
        // Reports privacy-policy consent to MobSDK with no result callback, right after init.
        MobSDK.submitPolicyGrantResult(true, null);
    }

    //解析第三方登录账号参数
    public void initThirdType(String json) {
        // Null or empty input logs the problem and returns without registering any platform.
        if (TextUtils.isEmpty(json)) {
            Logger.e("initThirdType: json was null");
            return;
        }
        try {
            // getInt and getString throw when a key is missing or has the wrong type, and the
            // catch below swallows the exception, so a malformed entry registers nothing.
            JSONObject object = new JSONObject(json);
            int type = object.getInt("type");
            String appId = object.getString("appId");
            String appKey = object.getString("appKey");
            // Example: {"type":3,"appId":"a","appKey":"k"} calls initWx("a","k"). Types with no
            // case here, such as LOGIN_DEF or LOGIN_LINE, do nothing.
            switch (type) {
                case LOGIN_QQ:
                    initQQ(appId, appKey);
                    break;
                case LOGIN_WX:
                    initWx(appId, appKey);
                    break;
                case LOGIN_FACEBOOK:
                    initFacebook(appId, appKey);
                    break;
                case LOGIN_GOOGLE:
                    initGoogle(appId, appKey);
                    break;

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 第三方登录
     *
     * @param type 类型
     */
    public void loginByThird(int type) {
        Platform plat = null;
        // Only the four types with a case get a platform.
        switch (type) {
            case LOGIN_QQ:
                plat = ShareSDK.getPlatform(QQ.NAME);
                break;
            case LOGIN_WX:
                plat = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case LOGIN_FACEBOOK:
                plat = ShareSDK.getPlatform(Facebook.NAME);
                break;
            case LOGIN_GOOGLE:
                plat = ShareSDK.getPlatform(GooglePlus.NAME);
                break;
            default:
                plat = null;
                break;
        }

        // For any other type plat stays null and the method returns without calling ZenroTorCore,
        // so the caller gets no result.
        if (plat == null) {
            return;
        }

        // A still-valid earlier authorization is removed so the user has to authorize again
        // instead of reusing the cached account.
        if (plat.isAuthValid()) {
            //清空授权缓存
            plat.removeAccount(true);
        }

        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        // The listener keeps the type so that the success JSON records which login type was used.
        plat.setPlatformActionListener(new MyPlatformActionListener(type));
        // showUser starts authorization and a user-info request. Results come back later through
        // the listener, not from this call.
        plat.showUser(null);

        Log.e(TAG, "调起第三方登录");
    }

    /**
     * Maps the three ShareSDK outcomes to CODE_CANCEL, CODE_SUCCESS and CODE_FAIL. Each is sent
     * with a message string looked up by resource name.
     */
    private class MyPlatformActionListener implements PlatformActionListener {
        private int type;

        public MyPlatformActionListener(int type) {
            this.type = type;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            /**取消授权*/
            Log.e(TAG, "第三方登陆onCancel=");

            // A cancel sends no data, only the code and message.
            ZenroTorCore.getInstance().callbackThirdAuthResult(CODE_CANCEL, MResource.getStringByName("R.string.LoginCancel"), null);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            Log.e(TAG, "onComplete");

            // The bean is filled from the platform's stored account data; the result map passed to
            // onComplete is not read.
            ThirdLoginRequestBean bean = new ThirdLoginRequestBean();
            bean.setOpenid(platform.getDb().getUserId());
            bean.setAccess_token(platform.getDb().getToken());
            bean.setType(type);
            bean.setHead_img(platform.getDb().getUserIcon());
            bean.setNickname(platform.getDb().getUserName());

            // Integer division by 1000 drops the last three digits, so 7200000 becomes "7200"; the
            // + "" turns the long into a String.
            bean.setExpires_date(platform.getDb().getExpiresTime() / 1000 + "");

            // Gson serializes the bean, so the JSON keys are the bean's field names.
            ZenroTorCore.getInstance().callbackThirdAuthResult(CODE_SUCCESS, MResource.getStringByName("R.string.LoginSuccess"), (new Gson()).toJson(bean));

        }


        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            /**请求操作失败*/
            Log.e(TAG, "第三方登陆onError=" + action, throwable);
            // The throwable is only logged; the caller gets the generic failure message.
            ZenroTorCore.getInstance().callbackThirdAuthResult(CODE_FAIL, MResource.getStringByName("R.string.LoginFailed"), null);
        }
    }
}
