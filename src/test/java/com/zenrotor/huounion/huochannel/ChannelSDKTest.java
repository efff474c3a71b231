/*
 * Tests the channel adapters through the QuickSDK core classes Payment, User and Sdk, and the
 * union user class. Results are read back from log lines: "HuoUnion" for the union and "ZenroTor"
 * for the game SDK. setUp clears the init and pay notifiers, builds an activity and initialises
 * the channel. lastGameSdkCall parses the JSON that follows a call's name in the newest matching
 * log line.
 */
package com.zenrotor.huounion.huochannel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.apiadapter.youxigounew.ChannelApplication;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelSDKTest {
    private Activity activity;

    @Before
    public void setUp() {
        // QuickSDK's instance is static, so notifiers left by other tests are cleared before each
        // test.
        QuickSDK.getInstance().setInitNotifier(null).setPayNotifier(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Sdk.getInstance().init(activity, "", "");
    }

    static List<String> logs(String tag) {
        List<String> msgs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            msgs.add(item.msg);
        }
        return msgs;
    }

    // The JSON of the game SDK's last call of that name, as the stand-in logs it.
    static JSONObject lastGameSdkCall(String call) throws Exception {
        String json = null;
        for (String msg : logs("ZenroTor")) {
            if (msg.startsWith(call + " ")) {
                // Each message has the form "name json". The JSON starts after the name and one
                // space; "setRole {...}" with call "setRole" starts at index 8. A later match
                // overwrites an earlier one, so the last call wins.
                json = msg.substring(call.length() + 1);
            }
        }
        return new JSONObject(json);
    }

    static GameRoleInfo role() {
        GameRoleInfo role = new GameRoleInfo();
        role.setServerID("s1");
        role.setServerName("Server 1");
        role.setGameRoleID("r1");
        role.setGameRoleName("Hero");
        role.setGameUserLevel("10");
        role.setVipLevel("2");
        role.setRoleCreateTime("1700000000");
        return role;
    }

    @Test
    public void applicationHooksReachTheUnion() {
        Application app = RuntimeEnvironment.getApplication();
        // The hooks below reach the union only through ChannelApplication, so the test application
        // must be that class.
        assertTrue(app instanceof ChannelApplication);
        app.onConfigurationChanged(new Configuration());
        app.onTerminate();
        List<String> union = logs("HuoUnion");
        // The first two union lines must be attachBaseContext and then onAppCreate with the
        // application's class name. The last two must be the configuration change and then
        // terminate.
        assertEquals("[onAppAttachBaseContext, onAppCreate " + ChannelApplication.class.getName() + "]",
                union.subList(0, 2).toString());
        assertTrue(union.get(union.size() - 2).startsWith("onConfigurationChanged"));
        assertEquals("onAppTerminate", union.get(union.size() - 1));
    }

    @Test
    public void payDescriptionFallsBackToTheProductName() throws Exception {
        OrderInfo order = new OrderInfo();
        order.setCpOrderID("cp1");
        order.setGoodsID("gem");
        order.setGoodsName("60 Gems");
        order.setAmount(6);
        order.setCount(1);
        // No description is set on the order, so the pay call has to fill product_desc itself.
        Payment.getInstance().pay(activity, order, role());
        JSONObject param = lastGameSdkCall("showPay");
        assertEquals("60 Gems", param.getString("product_desc"));
    }

    @Test
    public void roleReportsCarryTheirEventNumber() throws Exception {
        // isCreate true is sent as event 2. The level "10" goes out as the number 10, not as a
        // string.
        User.getInstance().setGameRoleInfo(activity, role(), true);
        JSONObject sent = lastGameSdkCall("setRole");
        assertEquals(2, sent.getInt("event"));
        assertEquals("r1", sent.getString("role_id"));
        assertEquals(10, sent.getInt("role_level"));

        // A role built directly on HuoUnionUser with event "enter" must reach the game SDK as
        // event 1. Its other fields are left unset.
        HuoUnionUserInfo odd = new HuoUnionUserInfo();
        odd.setEvent("enter");
        odd.setRoleId("r2");
        HuoUnionUser.getInstance().submitRoleEvent(odd);
        sent = lastGameSdkCall("setRole");
        assertEquals(1, sent.getInt("event"));
        assertEquals("r2", sent.getString("role_id"));
    }
}
