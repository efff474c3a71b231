/*
 * setUp clears the three notifiers on QuickSDK's shared instance. It then builds an activity,
 * initialises the channel and signs in as player1 through the newest sign-in dialog. logout(type)
 * calls the logout listener that ZenroTorManager holds, idles the main looper and checks that no
 * user is left. It then reports whether the newest dialog is showing. Type 1 must leave none open,
 * while types 2 and 3 must open one.
 */
package com.zenrotor.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.apiadapter.youxigounew.UserAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// ChannelSDK's answers to the game SDK's logout types, through the adapters. The game SDK's own
// screens send types 2 and 3; the test sends them in their place through the listener ChannelSDK added.
@RunWith(RobolectricTestRunner.class)
public class ChannelLogoutTest {
    private Activity activity;

    @Before
    public void setUp() {
        // QuickSDK keeps one static instance across tests, so clearing these notifiers stops ones
        // set by other tests from receiving the calls here.
        QuickSDK.getInstance().setInitNotifier(null).setLoginNotifier(null).setLogoutNotifier(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sdk.getInstance().init(activity, "", "");
        User.getInstance().login(activity);
        signIn("player1");
    }

    private void signIn(String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A sign-in counts only when the user adapter's UID is exactly the typed name.
        assertEquals(name, UserAdapter.getInstance().getUserInfo(activity).getUID());
    }

    // Whether a sign-in dialog is open after the logout of that type.
    private boolean logout(int type) {
        ZenroTorManager.getInstance().logoutListener.logoutSuccess(type, "", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(User.getInstance().isLogin(activity));
        // setUp's dialog always exists here, so a false result means no newly opened sign-in
        // dialog is showing.
        return ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    @Test
    public void type1OnlyLogsOut() {
        assertFalse(logout(1));
    }

    @Test
    public void type2LogsOutAndLogsInAgain() {
        assertTrue(logout(2));
        // After type 2 the new dialog must accept a different account, and signIn checks the UID
        // is now player2.
        signIn("player2");
    }

    @Test
    public void type3LogsOutAndOpensTheSignInAgain() {
        assertTrue(logout(3));
    }
}
