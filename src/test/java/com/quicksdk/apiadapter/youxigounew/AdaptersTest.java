/*
 * Robolectric tests of the channel adapters against the HuoUnion SDK. setUp builds an activity,
 * clears the notifiers on the shared QuickSDK singleton, and runs Sdk onCreate and init. Each test
 * then drives login, extended functions, resource lookup, payment checks or role reporting through
 * the public QuickSDK classes.
 */
package com.quicksdk.apiadapter.youxigounew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.flamingo.h5.R;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.notifier.PayNotifier;
import com.zenrotor.huounion.sdk.HuoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // drops notifiers that other tests left behind
        QuickSDK.getInstance().setInitNotifier(null).setLoginNotifier(null).setLogoutNotifier(null).setPayNotifier(null);
        Sdk.getInstance().onCreate(activity);
        Sdk.getInstance().init(activity, "", "");
    }

    @Test
    public void realNameInfoAfterLogin() throws Exception {
        // Here login shows a dialog with a text field; typing ann and confirming logs in with uid
        // ann.
        User.getInstance().login(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("ann");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject[] got = new JSONObject[1];
        // Function 105 answers through the callback before the call returns, since got[0] is read
        // with no looper idle. With no real-name data, age is 0 and realName is false. Code 106 is
        // reported unsupported.
        ExtendAdapter.getInstance().callFunctionWithParamsCallBack(activity, 105, r -> got[0] = r);
        assertEquals("ann", got[0].getString("uid"));
        assertEquals(0, got[0].getInt("age"));
        assertFalse(got[0].getBoolean("realName"));
        assertTrue(ExtendAdapter.getInstance().isFunctionSupported(105));
        assertFalse(ExtendAdapter.getInstance().isFunctionSupported(106));
    }

    @Test
    public void getResIdFindsResourceByName() {
        // getResId needs onApplicationInit first, and then resolves a name and type through the
        // app's resources.
        ActivityAdapter.getInstance().onApplicationInit(RuntimeEnvironment.getApplication());
        assertEquals(R.string.app_name, ActivityAdapter.getResId("app_name", "string"));
    }

    @Test
    public void payWithoutOrderOrServerIdFails() {
        String[] failed = new String[1];
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            public void onSuccess(String sdkOrderID, String cpOrderID, String extras) {
            }

            public void onFailed(String cpOrderID, String message, String trace) {
                failed[0] = message;
            }

            public void onCancel(String cpOrderID) {
            }
        });
        Payment.getInstance().pay(activity, null, CheckGameRoleInfoTest.role("s1", "r1"));
        assertEquals("没有订单信息", failed[0]);

        OrderInfo order = new OrderInfo();
        order.setCpOrderID("c1");
        Payment.getInstance().pay(activity, order, CheckGameRoleInfoTest.role("", "r1"));
        assertTrue(failed[0], failed[0].contains("serverID"));
    }

    @Test
    public void roleEventsAreEnterThenUpdateAndCreate() {
        UserAdapter.getInstance().logoutSuccessed(); // a new session: no role has entered the game yet
        GameRoleInfo role = CheckGameRoleInfoTest.role("s1", "r1");
        String[] events = new String[3];
        boolean[] create = {false, false, true};
        for (int i = 0; i < 3; i++) {
            User.getInstance().setGameRoleInfo(activity, role, create[i]);
            events[i] = HuoUnionSDK.getInstance().getGameRole().getEvent();
        }
        assertEquals("[1, 3, 2]", java.util.Arrays.toString(events));
    }
}
