/*
 * Robolectric tests that drive the app shell the way the game page would. TestPage.start launches
 * the splash and MainActivity and waits for the engine's WebView. TestPage.send calls the page
 * bridge and runs the main looper. Each test then checks views, toasts, the clipboard, dialogs,
 * alarms or the script sent back to the page. Tests that end in System.exit run inside upToExit,
 * which installs a SecurityManager that refuses only exit and then puts back the previous one.
 */
package com.flamingo.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    /**
     * The engine's root layout, the WebView's parent. Child 0 is the game page and later children
     * are overlays, such as the loading image or opened pages with their close button.
     */
    private static ViewGroup root(MainActivity a) {
        return (ViewGroup) TestPage.webView(a).getParent();
    }

    /**
     * Sends a JSON request through the page's callNative interface, e.g.
     * {"method":"showToast","text":"hello"}.
     */
    private static void callNative(MainActivity a, String json) {
        TestPage.send(a, "callNative", json);
    }

    /** Runs r up to its System.exit, which is refused for this call only. */
    private static void upToExit(Runnable r) {
        SecurityManager old = System.getSecurityManager();
        // Both checkPermission overrides allow everything, so only exit is refused. Without them,
        // the default manager would check every other permission the run needs against the access
        // policy.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing unwinds the caller out of System.exit, so the JVM keeps running and the
                // assertions after upToExit can run.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            r.run();
            // Reached only when r returns normally, meaning exit was never attempted.
            fail("System.exit was not called");
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so that a failing run does not leave exit refused for later
            // tests.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void startLoadsPageUnderLoadingImageThatRunningOrDismissSplashRemoves() {
        MainActivity a = TestPage.start();
        assertTrue(shadowOf(TestPage.webView(a)).getLastLoadedUrl().endsWith("/index.html"));
        ViewGroup root = root(a);
        // Child 1 is the loading image laid over the page.
        assertTrue(root.getChildAt(1) instanceof ImageView);
        // Neither a bare "running" string nor a JSON state of starting removes the image. Only
        // {"state":"running"} does, dropping the root from 2 children to 1.
        TestPage.send(a, "@onState", "running");
        TestPage.send(a, "@onState", "{\"state\":\"starting\"}");
        assertEquals(2, root.getChildCount());
        TestPage.send(a, "@onState", "{\"state\":\"running\"}");
        assertEquals(1, root.getChildCount());

        // A fresh activity checks the other path: dismissSplash removes the image without any
        // state message.
        MainActivity b = TestPage.start();
        callNative(b, "{\"method\":\"dismissSplash\"}");
        assertEquals(1, root(b).getChildCount());
    }

    @Test
    public void sendToNativeIsEchoedToSendToJS() {
        MainActivity a = TestPage.start();
        TestPage.send(a, "sendToNative", "hi");
        // The native side answers sendToNative by evaluating sendToJS with the JSON-quoted text
        // "Get message: hi".
        assertEquals("sendToJS(" + JSONObject.quote("Get message: hi") + ")", TestPage.lastToPage(a));
    }

    @Test
    public void showToastAndCopyToClipBoard() {
        MainActivity a = TestPage.start();
        callNative(a, "{\"method\":\"showToast\",\"text\":\"hello\"}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The clipboard text comes from the request's str field, just as the toast text came from
        // text.
        callNative(a, "{\"method\":\"copyToClipBoard\",\"str\":\"code-42\"}");
        ClipboardManager cm = (ClipboardManager) a.getSystemService(MainActivity.CLIPBOARD_SERVICE);
        assertEquals("code-42", cm.getText().toString());
    }

    @Test
    public void openURLShowsWebViewThatCloseButtonOrBackRemoves() {
        MainActivity a = TestPage.start();
        ViewGroup root = root(a);
        int before = root.getChildCount();
        String open = "{\"method\":\"openURL\",\"url\":\"https://page.example/help\"}";
        callNative(a, open);
        // The opened page and its close button are appended after the existing children, at
        // positions before and before + 1. A click removes both and destroys the page.
        WebView page = (WebView) root.getChildAt(before);
        assertEquals("https://page.example/help", shadowOf(page).getLastLoadedUrl());
        ((ImageButton) root.getChildAt(before + 1)).performClick();
        assertEquals(before, root.getChildCount());
        assertTrue(shadowOf(page).wasDestroyCalled());

        callNative(a, open);
        assertEquals(before + 2, root.getChildCount());
        // Back closes the opened page and reports the key handled. The activity keeps running,
        // with the game WebView still at child 0.
        assertTrue(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(before, root.getChildCount());
        assertFalse(a.isFinishing());
        assertTrue(root.getChildAt(0) instanceof WebView);
    }

    @Test
    public void exitGameDialogCancelKeepsGame() {
        MainActivity a = TestPage.start();
        callNative(a, "{\"method\":\"exitGameDialog\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.exit_game_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling runs the work the click queued. No finish and no started activity then show that
        // the game stayed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void reloadSendsOnReloadToPage() throws Exception {
        MainActivity a = TestPage.start();
        a.reload();
        // Idling the main looper runs whatever reload queued before the last callJS is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onReload", TestPage.lastCallJS(a).getString("method"));
    }

    @Test
    public void restartSetsAlarmForMainActivityThenExits() {
        final MainActivity a = TestPage.start();
        upToExit(new Runnable() {
            @Override
            public void run() {
                callNative(a, "{\"method\":\"restart\"}");
            }
        });
        // The alarm is read after upToExit returns; its PendingIntent must target MainActivity.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) a.getSystemService(MainActivity.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void finallyExitGameAndExitDialogConfirmGoHomeThenExit() {
        final MainActivity a = TestPage.start();
        upToExit(new Runnable() {
            @Override
            public void run() {
                callNative(a, "{\"method\":\"finallyExitGame\"}");
            }
        });
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        callNative(a, "{\"method\":\"exitGameDialog\"}");
        upToExit(new Runnable() {
            @Override
            public void run() {
                ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
