// Stand-in for the Egret native runtime: shows the game page in a WebView inside its root FrameLayout.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public int loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    /** What the page's JavaScript reaches as "egret": egret.call(name, message). */
    public class JsBridge {
        @JavascriptInterface
        public void call(final String name, final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    INativePlayer.INativeInterface target = interfaces.get(name);
                    if (target != null) {
                        target.callback(message);
                    }
                }
            });
        }
    }

    public final Config config = new Config();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootLayout;
    private WebView webView;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    /** The stand-in draws with the WebView, so it needs no GL. */
    public boolean checkGlEsVersion() {
        return true;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        interfaces.put(name, callback);
    }

    /**
     * This calls a global JavaScript function of that name, unlike the Egret runtime, which hands
     * the message to the callback the page registered with egret.ExternalInterface.addCallback.
     */
    public void callExternalInterface(String name, String message) {
        if (webView != null) {
            webView.evaluateJavascript(name + "(" + JSONObject.quote(message) + ")", null);
        }
    }

    /**
     * Unlike the Egret runtime, which applies config when the game starts, this stub never reads
     * it, so showFPS, clearCache, immersiveMode and the other settings have no effect.
     */
    public boolean initialize(String url) {
        rootLayout = new FrameLayout(context);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "egret");
        rootLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public void pause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void resume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void exitGame() {
        if (webView != null) {
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
