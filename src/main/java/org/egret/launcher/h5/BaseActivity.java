/*
 * Hosts the Egret native runtime in a full-screen Activity and bridges JavaScript with native code
 * through named external interfaces. onCreate configures the runtime, registers the interfaces,
 * sets up the wake lock and NativeHandle, then polls checkCanLoadRuntime until loading is allowed.
 * runRuntime then loads the game page and shows a splash image, which is removed once the runtime
 * reports running or JS asks for it. JS calls arrive on "callNative", are parsed into a Message
 * with a numeric what code and posted to nativeHandle. The IUserSystem callbacks then act
 * natively: dialogs, an in-game web page, clipboard, restart and exit.
 */
package org.egret.launcher.h5;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flamingo.flplatform.core.IUserSystem;
import com.flamingo.flplatform.core.NativeHandle;
import com.flamingo.flplatform.util.frameworks.LogUtil;
import com.flamingo.flplatform.view.AlertDialogUtil;
import com.flamingo.h5.MainActivity;
import com.flamingo.h5.R;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Egret 原生应用的基础 Activity。
 * 负责 Egret 运行时的生命周期，并处理 JS 与原生之间的消息：
 * JS 通过 "callNative" 接口发送消息，原生通过 callJS 方法将消息发送给 JS。
 */
@SuppressWarnings("unused")
public abstract class BaseActivity extends Activity implements IUserSystem, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Log tag used by most of this class's log calls; the "callNative" path and lifecycle logs use
     * a literal tag instead.
     */
    private final String TAG = BaseActivity.class.getSimpleName();
    // onState 消息中的状态字段
    public final static String appState = "state";
    // 错误字段
    public final static String appError = "error";
    // 错误:load 加载失败
    public final static String errorLoadFailed = "load";
    // 错误:stopRunning 项目js加载失败
    public final static String errorJSCorrupted = "stopRunning";
    // 状态:starting 白鹭启动中
    public final static String stateEngineStarted = "starting";
    // 状态:running 白鹭启动成功
    public final static String stateEngineRunning = "running";

    /**
     * Created in initOther and stays null if onCreate returns early on the OpenGL check, so
     * onPause and onResume test it before use.
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Receives every Message built from JS calls and from reload; it must exist before the runtime
     * starts, which the order of calls in onCreate ensures.
     */
    protected NativeHandle nativeHandle = null;

    /**
     * Gate for checkCanLoadRuntime: the runtime only starts once this is true, and nothing in this
     * class sets it, so other code must turn it on.
     */
    protected boolean mInit = false;

    /**
     * The Egret runtime wrapper; its root FrameLayout is the content view and parent of the
     * splash, web page and close button.
     */
    private EgretNativeAndroid nativeAndroid;

    /**
     * 初始化其他。如：WakeLock，NativeHandle
     */
    private void initOther() {
        // The wake lock keeps the screen bright while held; it is only acquired in onResume and
        // released in onPause.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "com.flamingo.egret.bh.h5andr.bh_sy_sf_andr.binghu");
        nativeHandle = new NativeHandle(BaseActivity.this);
    }

    /**
     * 闪屏图片
     */
    private ImageView launchScreenImageView = null;


    /**
     * 设置外部调用接口
     */
    private void setExternalInterfaces() {
        // Registers four handlers by name: "sendToNative" echoes the message back through
        // "sendToJS", "@onState" parses JSON and reads its "state" field, "@onError" only logs,
        // and "callNative" forwards the raw string to decodeNativeMethod. They are set before the
        // runtime is initialized so no early message goes unhandled.
        nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                LogUtil.log(TAG,"Get message: " + message);
                nativeAndroid.callExternalInterface("sendToJS", "Get message: " + message);
            }
        });
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                LogUtil.log(TAG,"Get @onState: " + message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    handleStateEvent(jsonObject.getString(appState));
                } catch (JSONException e) {
                    // Also reached when the JSON lacks a "state" key, since getString throws for a
                    // missing key; the event is then dropped.
                    LogUtil.log(TAG," onState message failed to analyze");
                }

            }
        });
        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                LogUtil.log(TAG,"Get @onError: " + message);
            }
        });
        nativeAndroid.setExternalInterface("callNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                //这里进行callNative的实现
                LogUtil.log("chlin", "callNative:" + message);


                decodeNativeMethod(message);


            }
        });
    }

    /**
     * 处理状态回调
     * @param state state状态
     */
    private void handleStateEvent(String state){
        // Only "running" has an effect: it removes the splash. Other state values are ignored.
        switch (state){
            case stateEngineStarted:
                LogUtil.log(TAG,"stateEngineStarted");
                break;
            case stateEngineRunning:
                LogUtil.log(TAG,"stateEngineRunning");
                hideLoadingView();
                break;
        }
    }

    /**
     * 处理H5侧callNative map
     */
    private void decodeNativeMethod(String message){
        // Expects JSON such as {"method":"showToast","text":"hi"}, which becomes a Message with
        // what 101 and obj "hi". Any parse failure or a missing "method" key throws into the catch
        // below, so nothing is posted.
        try {

            JSONObject jsonObject = new JSONObject(message);
            String method = jsonObject.getString("method");
            Message msg = new Message();
            // Three kinds of payload result: no obj (login, logout, exit, restart and similar), a
            // single string field (showToast reads "text", copyToClipBoard reads "str"), or the
            // whole JSONObject for calls that need several parameters.
            switch (method) {
                //登录
                case "goLogin": {
                    msg.what = 200;

                    break;
                }
                //登出
                case "goLogout":
                    msg.what = 201;
                    break;
                // 切换用户
                case "goSwitchUser":
                    msg.what = 202;
                    break;
                //购买
                case "goPurchase":
                    msg.what = 210;
                    msg.obj = jsonObject;
                    break;
                //退出游戏弹出对话框
                case "exitGameDialog":
                    msg.what = 180;
                    break;
                // 退出游戏
                case "finallyExitGame":
                    msg.what = 190;
                    break;
                //日志
                case "invokeLog":
                    msg.what = 230;
                    msg.obj = jsonObject;
                    break;
                //执行命令
                case "executeCommand":
                    msg.what = 250;
                    msg.obj = jsonObject;
                    break;
                //调用原生Toast提示
                case "showToast":
                    msg.what = 101;
                    msg.obj = jsonObject.optString("text");
                    break;
                //重启游戏
                case "restart":
                    msg.what = 103;
                    break;
                // 复制到剪切板
                case "copyToClipBoard":
                    msg.what = 104;
                    msg.obj = jsonObject.optString("str");
                    break;
                case "getChannelName":
                    msg.what = 105;
                    break;
                //显示工具
                case "showTool":
                    msg.what = 220;
                    break;
                //第三方服务
                case "thirdService":
                    msg.what = 270;
                    break;

                //广告加载
                case "loadAds":
                    msg.what = 280;
                    msg.obj = jsonObject;
                    break;
                //展示广告
                case "showAds":
                    msg.what = 290;
                    msg.obj = jsonObject;
                    break;
                //关闭splash
                case "dismissSplash":
                    // Handled here rather than through nativeHandle; the Message is still posted
                    // below with its what left unset.
                    hideLoadingView();
                    break;
                //打开网页
                case "openURL":
                    msg.what = 110;
                    msg.obj = jsonObject;
                    break;
                //加载游戏
                case "loadGame":
                    msg.what = 300;
                    msg.obj = jsonObject;
                    break;
                //显示游戏
                case "showGame":
                    msg.what = 310;
                    msg.obj = jsonObject;
                    break;
                default:
                    break;
            }
            // Posted for every parsed method, including unknown ones that fall to default.
            nativeHandle.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏闪屏
     */
    private void hideLoadingView(){
        // The null check makes removal happen at most once, because both the "running" state and
        // "dismissSplash" can call this.
        if (launchScreenImageView == null) { return; }
        nativeAndroid.getRootFrameLayout().removeView(launchScreenImageView);
        Drawable d = launchScreenImageView.getDrawable();
        launchScreenImageView.setImageDrawable(null);
        // Detaching the drawable's callback drops its reference back to the removed view before
        // the field is cleared.
        d.setCallback(null);
        launchScreenImageView = null;
    }


    /**
     * Empty by default, which makes the permission check in checkCanLoadRuntime pass at once;
     * subclasses can fill it before onCreate runs.
     */
    protected String[] mRequestPermissions = new String[0];

    protected void requestPermissions() {
        // The request code comes back unchanged in onRequestPermissionsResult; the grant result is
        // not used there, and checkCanLoadRuntime's polling sees new grants instead.
        ActivityCompat.requestPermissions(this, mRequestPermissions, 99900001);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Starts the runtime only when mInit is true and every permission in mRequestPermissions is
     * granted. Otherwise it retries every second until both hold, and it returns whether this
     * attempt started the runtime.
     */
    private boolean checkCanLoadRuntime() {
        LogUtil.log(TAG,  "checkCanLoadRuntime");

        // The check stops at the first denied permission; with two permissions where the first is
        // denied, the second is never checked and the result is false.
        boolean permissionGranted = true;
        for (int i = 0; i < mRequestPermissions.length; i++) {

            permissionGranted &= (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, mRequestPermissions[i]));
            if (!permissionGranted) {
                break;
            }
        }
        if (mInit &&  permissionGranted) {
            LogUtil.log(TAG,  "checkCanLoadRuntime yes");
            LogUtil.log("有读写sd、imei权限(maybe)" );
            runRuntime();
            return true;

        } else {
            LogUtil.log(TAG,  "checkCanLoadRuntime no");
            //条件未满足时，1秒后再次检查
            Thread task = new Thread(new Runnable() {
                public void run() {
                    try {
                        // The wait runs on a background thread so the UI thread is never blocked;
                        // the retry itself must run on the UI thread because runRuntime calls
                        // setContentView.
                        Thread.sleep(1000);
                    } catch (Throwable e) {
                        // Shouldn't ever happen, but just in case.
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //延迟主动尝试加载GAME
                            checkCanLoadRuntime();
                        }
                    });


                }
            });
            task.start();
            return false;
        }


    }


    /**
     * Egret 应用的入口，每次启动应用时都会调用该方法。
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setScreenAdapter();
        // An unsupported GL ES version ends onCreate here, leaving interfaces, wake lock and
        // nativeHandle unset and no content view.
        nativeAndroid = new EgretNativeAndroid(this);
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        //设置是否显示FPS
        nativeAndroid.config.showFPS = false;
        //当showFPS为true时，输出FPS信息的间隔
        nativeAndroid.config.fpsLogTime = 30;
        //设置是否禁用原生渲染，true为禁用
        nativeAndroid.config.disableNativeRender = true;
        //设置是否清除缓存，true为清除
        nativeAndroid.config.clearCache = false;
        //加载Runtime的超时时间，设置为0时不超时
        nativeAndroid.config.loadingTimeout = 0;
        //设置游戏是否启用沉浸式模式
        nativeAndroid.config.immersiveMode = false;
        //设置是否使用刘海区域
        nativeAndroid.config.useCutout = false;
        // Interfaces first, then nativeHandle, then the runtime, so handlers and their target
        // exist before the page can send anything.
        setExternalInterfaces();
        initOther();
        checkCanLoadRuntime();
    }


    //设置全屏状态栏沉浸
    public void setScreenAdapter() {
        //隐藏状态栏和导航栏的全屏显示:
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // 9.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above, content may extend into the display cutout along the short
            // edges.
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * 展示加载中图片
     *
     */
    protected void showLoadingView() {
        Drawable d = null;
        // Built after setContentView in runRuntime, so it is added on top of the runtime's views
        // in the same root layout.
        launchScreenImageView = new ImageView(this);
        d = getResources().getDrawable(R.drawable.denglu_img_beijing);

        launchScreenImageView.setImageDrawable(d);
        launchScreenImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        launchScreenImageView.setLayoutParams(params);
        FrameLayout frameLayout = nativeAndroid.getRootFrameLayout();
        frameLayout.addView(launchScreenImageView);
    }

    /**
     * 启动白鹭核心链接
     */
    @Override
    public void runRuntime() {

        LogUtil.log("runRuntime:" + Build.VERSION.SDK_INT);
        String cdnUrl = "https://cdn.game-host.example/wechatTwo_web/bh_sy_sf_andr/";
        // On failure a toast is shown and the Activity keeps no content view; no retry follows.
        if (!nativeAndroid.initialize(cdnUrl + "index.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        setContentView(nativeAndroid.getRootFrameLayout());

        // The splash stays until hideLoadingView runs on the "running" state or a "dismissSplash"
        // call.
        showLoadingView();
    }

    @Override
    protected void onPause() {
        LogUtil.log("chlin", "onPause");
        super.onPause();
        // Release here and acquire in onResume pair up, so the screen is only kept bright while
        // the Activity is in the foreground.
        if (wakeLock != null) {
            wakeLock.release();
        }
        nativeAndroid.pause();

    }

    @Override
    protected void onResume() {
        LogUtil.log("chlin", "onResume");
        super.onResume();
        if (wakeLock != null) {
            wakeLock.acquire();
        }
        nativeAndroid.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The runtime is told about the back press, and the default handling in super still
            // runs afterwards.
            nativeAndroid.exitGame();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false only when a back key-down closed an open web page, and true in every other
     * case.
     */
    protected boolean preDispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (disposeWebview()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 退出Webview
     *
     * @return 是否关闭了Webview
     */
    public boolean disposeWebview() {
        // Returns true only if a web page was open; the close button is removed alone when no
        // WebView exists.
        if (mImageBtn != null) {
            FrameLayout frameLayout = nativeAndroid.getRootFrameLayout();
            frameLayout.removeView(mImageBtn);
        }
        if (mWebView != null) {
            FrameLayout frameLayout = nativeAndroid.getRootFrameLayout();
            frameLayout.removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
            // The WebView is destroyed and cleared so openURL will create a new one next time.
            return true;
        }
        return false;
    }


    /**
     * Kept only for compatibility; nothing in this class reads these members.
     */
    @Deprecated
    protected DeprecatedEgretLauncher launcher = new DeprecatedEgretLauncher();

    @Deprecated
    protected boolean isGameStarted = false;


    @Deprecated
    public void delayOperation() {
    }

    @Override
    public void onExitGameDialog() {
        // The first listener confirms the exit; the cancel listener and the second button listener
        // do nothing, so the dialog just closes.
        AlertDialogUtil.popExitGame(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onFinallyExitGame();
            }
        }, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }

    @Override
    public void onFinallyExitGame() {
        // Moves the task to the home screen first, then ends the whole process with System.exit.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        System.exit(0);
    }

    @Override
    public void openURL(JSONObject param) {
        // Only one web page can be open at a time; further calls are ignored until disposeWebview
        // clears mWebView.
        if (mWebView != null) {
            return;
        }
        String url = param.optString("url");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mWebView = new WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false keeps link navigation inside this WebView instead of handing it
                // to another app.
                return false;   //在当前WebView中加载链接
            }
        });
        FrameLayout frameLayout = nativeAndroid.getRootFrameLayout();
        frameLayout.addView(mWebView);
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Cached copies are used whenever present, even stale ones, and the network is used only
        // on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //保证图片被加载
        settings.setLoadsImagesAutomatically(true);
        //设置编码，防止乱码
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.loadUrl(url);

        // The close button is added after the WebView so it is drawn above it; with FrameLayout's
        // default gravity it sits in the top-left corner.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mImageBtn = new ImageButton(getApplicationContext());
        mImageBtn.setLayoutParams(btnParams);
        mImageBtn.setImageResource(R.drawable.torvato_web_close);
        frameLayout.addView(mImageBtn);
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disposeWebview();
            }
        });
    }
    /**
     * Close button for the page opened by openURL; disposeWebview removes it from the layout.
     */
    private ImageButton mImageBtn;

    /**
     * Non-null exactly while a page opened by openURL is showing.
     */
    private WebView mWebView;

    /**
     * loadGame, loadAds, showAds, showGame, onService and getChannelName do nothing in this class
     * and can be overridden.
     */
    @Override
    public void loadGame(JSONObject param) {
    }

    @Override
    public void loadAds(JSONObject param){
    }
    @Override
    public void showAds(JSONObject param){
    }
    /**
     * Called by JS invoke
     * @param param
     */
    @Override
    public void showGame(JSONObject param){
    }



    @Override
    public void onService(){

    }

    @Override
    public void getChannelName() {
    }

    /**
     * Schedules MainActivity to start 100 ms from now with an RTC alarm and then kills the
     * process, so the alarm performs the relaunch; if the current time is 1000 ms, the alarm fires
     * at 1100 ms.
     */
    @Override
    public void restart() {
        // 由闹钟管理（定时管理）来发送该PendingIntent，重新启动MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        // Intent发送的Intent
        PendingIntent restartIntent = PendingIntent.getActivity(this, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // 获取AlarmManager在设定时间执行一个Intent
        AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 设置一个闹钟，100毫秒之后启动一次activity
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        //结束进程，由闹钟管理执行Intent重启app
        System.exit(0);

    }

    @Override
    public void copyToClipBoard(String str) {
        // Uses the plain-text setText of the content ClipboardManager, replacing whatever the
        // clipboard held.
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(str);
    }


    @Override
    public void reload() {
        // Builds the string {"method":"onReload"}; put with a literal key and string value is not
        // expected to reach the catch.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "onReload");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message msg = new Message();
        // Unlike decodeNativeMethod, obj here is the serialized string rather than the JSONObject.
        msg.what = 102;
        msg.obj = jsonObject.toString();
        nativeHandle.sendMessage(msg);



    }

    /**
     * 向JS发送消息
     *
     * @param msg
     */

    @Override
    public void callJS(String msg) {
        // The message string goes to the JS side under the interface name "callJS" without change.
        nativeAndroid.callExternalInterface("callJS", msg);

    }


}
