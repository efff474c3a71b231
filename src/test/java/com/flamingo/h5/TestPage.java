package com.flamingo.h5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torvato.channel.quick.SplashActivity;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app as its user and its game page would. */
public class TestPage {
    /** Launches SplashActivity and follows it to MainActivity, with the runtime started and the page loaded. */
    public static MainActivity start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // BaseActivity polls once a second, from a thread of its own, until init has succeeded
        for (int i = 0; i < 100 && webView(a) == null; i++) {
            // A real sleep, because the polling thread runs on wall-clock time. idle then runs
            // what it posted, for about 5 s at most.
            sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /** The engine's WebView: child 0 of the runtime's root layout, or null before the runtime runs. */
    public static WebView webView(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return null;
        }
        View v = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return v instanceof WebView ? (WebView) v : null;
    }

    /** Acts as the page: calls the engine's interface iface with message, then runs what it posted. */
    public static void send(Activity a, String iface, String message) {
        ((EgretNativeAndroid.JsBridge) shadowOf(webView(a)).getJavascriptInterface("egret")).call(iface, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToPage(Activity a) {
        return shadowOf(webView(a)).getLastEvaluatedJavascript();
    }

    /** The JSON the page got with the last script, if that was a callJS(...); else null. */
    public static JSONObject lastCallJS(Activity a) {
        String js = lastToPage(a);
        if (js == null || !js.startsWith("callJS(")) {
            return null;
        }
        try {
            // Drops the 7-character "callJS(" prefix and the closing ")". The rest is a quoted
            // string literal holding the JSON. For example, callJS("{\"method\":\"onReload\"}")
            // yields {"method":"onReload"}.
            String text = (String) new JSONTokener(js.substring(7, js.length() - 1)).nextValue();
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(js, e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
