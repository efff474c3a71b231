/*
 * Runs the page's native requests on the main thread. The constructor binds the handler to the
 * main looper and casts the activity to IUserSystem. handleMessage then maps each message code to
 * one IUserSystem call, a toast or a log line. A sender sets msg.what to a code and msg.obj to the
 * argument that code expects: a JSONObject for purchase, ads, openURL and game loading, and a
 * String for the toast, clipboard, callJS and log codes.
 */
package com.flamingo.flplatform.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.flamingo.flplatform.util.frameworks.LogUtil;

import org.json.JSONObject;

/**
 * 在主线程中把 decodeNativeMethod 与 reload 发来的消息交给 IUserSystem
 */
public class NativeHandle extends Handler {
    private final String TAG = NativeHandle.class.getSimpleName();
    private final Activity mActivity;
    private final IUserSystem mUserSystem;

    public NativeHandle(Activity activity) {
        // Binding to the main looper makes handleMessage run on the UI thread whichever thread
        // sends, which the toast and the dialogs and views the calls open need.
        super(Looper.getMainLooper());
        mActivity = activity;
        // Construction fails with ClassCastException if the activity does not implement
        // IUserSystem.
        mUserSystem = (IUserSystem) activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj is cast without a check in each case, so an argument of the wrong type throws
        // ClassCastException on the main thread.
        switch (msg.what) {
            case 200:
                mUserSystem.login();
                break;
            case 201:
                mUserSystem.logout();
                break;
            case 202:
                mUserSystem.switchUser();
                break;
            case 210:
                mUserSystem.purchase((JSONObject) msg.obj);
                break;
            case 180:
                mUserSystem.onExitGameDialog();
                break;
            case 190:
                mUserSystem.onFinallyExitGame();
                break;
            case 101:
                Toast.makeText(mActivity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            case 103:
                mUserSystem.restart();
                break;
            case 104:
                mUserSystem.copyToClipBoard((String) msg.obj);
                break;
            case 105:
                mUserSystem.getChannelName();
                break;
            case 270:
                mUserSystem.onService();
                break;
            case 280:
                mUserSystem.loadAds((JSONObject) msg.obj);
                break;
            case 290:
                mUserSystem.showAds((JSONObject) msg.obj);
                break;
            case 110:
                mUserSystem.openURL((JSONObject) msg.obj);
                break;
            case 300:
                mUserSystem.loadGame((JSONObject) msg.obj);
                break;
            case 310:
                mUserSystem.showGame((JSONObject) msg.obj);
                break;
            case 102:
                mUserSystem.callJS((String) msg.obj);
                break;
            case 230:
                // String.valueOf logs the text "null" for a missing obj instead of throwing.
                LogUtil.log(TAG, String.valueOf(msg.obj));
                break;
            default:
                // 220 showTool、250 executeCommand 与未知方法(0)没有对应实现
                LogUtil.log(TAG, "unhandled message: " + msg.what);
                break;
        }
    }
}
