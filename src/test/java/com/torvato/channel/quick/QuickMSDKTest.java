/*
 * Robolectric tests that drive QuickMSDK the way the page does, and check the answer the page gets
 * back. Each test starts a MainActivity through TestPage. It sends "callNative" JSON naming a
 * method such as goLogin, goSwitchUser or goPurchase. Where a sign-in or exit dialog opens, the
 * test types into it or presses a button, then idles the main looper. It then reads the "method"
 * of the last call sent back to JavaScript. Role reports and exit call the platform object
 * directly, read by reflection from MainActivity, so they reach the same instance the page uses.
 */
package com.torvato.channel.quick;

import static com.torvato.sdk.m.model.constant.MsdkConstant.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.flamingo.h5.MainActivity;
import com.flamingo.h5.TestPage;
import com.zenrotor.gamesdk.ZenroTorManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.HashMap;

/** The platform's jobs, from the game page (or the platform's host) down to the channel, union and game SDK. */
@RunWith(RobolectricTestRunner.class)
public class QuickMSDKTest {
    private MainActivity page;

    @Before
    public void setUp() {
        page = TestPage.start();
    }

    @After
    public void tearDown() {
        // The paid flag lives on the object ZenroTorManager.getInstance() returns, not on the
        // test. purchase sets it to true and clears it only at its end, so a failed assertion in
        // between would leave it true for the next test without this reset.
        ZenroTorManager.getInstance().setPaidForTest(false);
    }

    @Test
    public void initLetsThePageLoad() {
        assertNotNull(TestPage.webView(page));
        // Init counts as done once the WebView's last loaded URL ends in index.html; the URL's
        // scheme and folder are not checked.
        assertTrue(shadowOf(TestPage.webView(page)).getLastLoadedUrl().endsWith("index.html"));
    }

    @Test
    public void loginWithAnAccountReachesThePage() throws Exception {
        login("alice");
        assertEquals("onLoginSuccess", method());
    }

    @Test
    public void cancelledLoginReachesNoSuccess() throws Exception {
        TestPage.send(page, "callNative", "{\"method\":\"goLogin\"}");
        // The negative button cancels sign-in. The test accepts either no call back at all (null)
        // or any call other than onLoginSuccess.
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        JSONObject r = TestPage.lastCallJS(page);
        assertTrue(r == null || !"onLoginSuccess".equals(r.getString("method")));
    }

    @Test
    public void failedLoginReachesThePage() throws Exception {
        // An empty account typed into the sign-in dialog must come back as onLoginFail, not as a
        // success with a blank account.
        login("");
        assertEquals("onLoginFail", method());
    }

    @Test
    public void logout() throws Exception {
        login("alice");
        TestPage.send(page, "callNative", "{\"method\":\"goLogout\"}");
        assertEquals("onLogoutSuccess", method());
    }

    @Test
    public void switchAccountLogsOutAndLogsInAfresh() throws Exception {
        AlertDialog first = login("alice");
        TestPage.send(page, "callNative", "{\"method\":\"goSwitchUser\"}");
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Switching must open a new sign-in dialog, not bring back the one from the first login,
        // so the second account is typed into a fresh view.
        assertNotSame(first, again);
        type(again, "bob");
        assertEquals("onSwitchSuccess", method());
    }

    @Test
    public void roleEnterAndUpdateReachTheGameSdk() {
        platform().mRoleEnterGame(role());
        // The second report drops the VIP level and the create time. Both reports still have to
        // reach the game SDK, so the count of "setRole" log lines with role_id r1 is exactly 2.
        HashMap<String, String> noVip = role();
        noVip.remove(SUBMIT_ROLE_VIP);
        noVip.remove(SUBMIT_TIME_CREATE);
        platform().mRoleUpdate(noVip);
        assertEquals(2, ShadowLog.getLogsForTag("ZenroTor").stream()
                .filter(l -> l.msg.startsWith("setRole") && l.msg.contains("\"role_id\":\"r1\"")).count());
    }

    @Test
    public void purchase() throws Exception {
        platform().mRoleEnterGame(role());
        ZenroTorManager.getInstance().setPaidForTest(true);
        // With an empty PAY_ORDER_CCH_DATA the purchase sends nothing back to the page. Nothing
        // has called back yet in this test, so lastCallJS stays null.
        pay("o1", "");
        assertNull(TestPage.lastCallJS(page));
        // With "{}" as cch data, the result follows the paid flag: true gives onPaySuccess here,
        // false gives onPayFail below.
        pay("o2", "{}");
        assertEquals("onPaySuccess", method());
        ZenroTorManager.getInstance().setPaidForTest(false);
        pay("o3", "{}");
        assertEquals("onPayFail", method());
    }

    @Test
    public void exitAsksFirst() throws Exception {
        // Each mExitGame call opens its own confirm dialog, so the second call reads the newest
        // dialog again. Negative gives onExitGameFail and positive gives onExitGameSuccess.
        platform().mExitGame(page);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("onExitGameFail", method());
        platform().mExitGame(page);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("onExitGameSuccess", method());
    }

    /**
     * Sends goLogin, types the account into the newest dialog and presses OK. It returns that
     * dialog so the switch test can tell it apart from a later one.
     */
    private AlertDialog login(String account) {
        TestPage.send(page, "callNative", "{\"method\":\"goLogin\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type(dialog, account);
        return dialog;
    }

    private static void type(AlertDialog dialog, String account) {
        ((EditText) shadowOf(dialog).getView()).setText(account);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's results can be posted to the main looper, so idling it runs them before the
        // caller reads lastCallJS.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String method() throws Exception {
        // Needs at least one call back to the page first; with none, lastCallJS's null makes this
        // throw.
        return TestPage.lastCallJS(page).getString("method");
    }

    private void pay(String orderNo, String cchData) throws Exception {
        // The role, server and money values match role(): r1, hero, level 3, s1, one and money
        // "6". Only the order number and cch data change between calls.
        JSONObject p = new JSONObject().put("method", "goPurchase").put(PAY_MONEY, "6").put(PAY_ORDER_NO_M, orderNo)
                .put(PAY_ORDER_NAME, "gems").put(PAY_ROLE_ID, "r1").put(PAY_ROLE_NAME, "hero").put(PAY_ROLE_LEVEL, "3")
                .put(PAY_SERVER_ID, "s1").put(PAY_SERVER_NAME, "one").put(PAY_ORDER_CCH_DATA, cchData);
        TestPage.send(page, "callNative", p.toString());
    }

    private static HashMap<String, String> role() {
        HashMap<String, String> m = new HashMap<>();
        m.put(SUBMIT_ROLE_ID, "r1");
        m.put(SUBMIT_ROLE_NAME, "hero");
        m.put(SUBMIT_ROLE_LEVEL, "3");
        m.put(SUBMIT_ROLE_VIP, "1");
        m.put(SUBMIT_SERVER_ID, "s1");
        m.put(SUBMIT_SERVER_NAME, "one");
        // The create time is given in seconds as a string, for example "1700000000".
        m.put(SUBMIT_TIME_CREATE, "1700000000");
        return m;
    }

    /** The platform as its host holds it. */
    private QuickMSDK platform() {
        try {
            // Reads MainActivity's private mPlatform field. Renaming that field or changing its
            // type breaks every test that calls platform().
            Field f = MainActivity.class.getDeclaredField("mPlatform");
            f.setAccessible(true);
            return (QuickMSDK) f.get(page);
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as an AssertionError, so the test is reported as
            // failed.
            throw new AssertionError(e);
        }
    }
}
