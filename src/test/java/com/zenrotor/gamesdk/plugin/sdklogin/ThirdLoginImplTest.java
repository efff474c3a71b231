/*
 * Tests ThirdLoginImpl's third-party sign-in against the ShareSDK classes. ShadowCore replaces
 * ZenroTorCore.callbackThirdAuthResult only to record the JSON it is given, then runs the real
 * method. setUp initialises ZenroTorManager with listeners that do nothing and adds a login
 * listener. That listener writes "mem_id user_token" or "error code" into answers. setUp then
 * calls initShareSdk. Each test registers login types with initThirdType JSON, then signs in and
 * compares answers.
 */
package com.zenrotor.gamesdk.plugin.sdklogin;

import static org.junit.Assert.*;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.inner.ZenroTorCore;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ThirdLoginImplTest.ShadowCore.class, instrumentedPackages = "com.zenrotor.gamesdk.inner")
public class ThirdLoginImplTest {
    private final List<String> answers = new ArrayList<>();
    private final ThirdLoginImpl impl = new ThirdLoginImpl();

    // Keeps the JSON that the game SDK's core gets, then lets the core handle it.
    @Implements(ZenroTorCore.class)
    public static class ShadowCore {
        static String json;
        @RealObject private ZenroTorCore real;

        @Implementation
        public void callbackThirdAuthResult(int code, String msg, String json) {
            ShadowCore.json = json;
            // @Direct runs ZenroTorCore's own method body, not this shadow again, so the login
            // still reaches the listeners without recursing.
            reflector(Core.class, real).callbackThirdAuthResult(code, msg, json);
        }
    }

    @ForType(ZenroTorCore.class)
    interface Core {
        @Direct
        void callbackThirdAuthResult(int code, String msg, String json);
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ZenroTorManager.getInstance().initSdk(activity, new OnInitSdkListener() {
            public void initSuccess(String code, String msg) { }
            public void initError(String code, String msg) { }
        });
        ZenroTorManager.getInstance().addLoginListener(new OnLoginListener() {
            public void loginSuccess(LogincallBack b) { answers.add(b.mem_id + " " + b.user_token); }
            public void loginError(LoginErrorMsg msg) { answers.add("error " + msg.code); }
        });
        impl.initShareSdk(activity);
    }

    @Test
    public void qqLoginGivesTheGameThePlatformsOpenidAndToken() throws Exception {
        // Type 2 with appId and appKey is registered before LOGIN_QQ is used; the sign-in needs
        // that registration to succeed.
        impl.initThirdType("{\"type\":2,\"appId\":\"1101\",\"appKey\":\"qq-key\"}");
        impl.loginByThird(ThirdLoginImpl.LOGIN_QQ);
        PlatformDb db = ShareSDK.getPlatform(QQ.NAME).getDb();
        // The game must get the platform's stored user id as mem_id and its token as user_token,
        // in one success and nothing else.
        assertEquals(List.of(db.getUserId() + " " + db.getToken()), answers);
        // expires_date is the expiry in seconds: getExpiresTime() in milliseconds divided by 1000,
        // for example 1700000000123 gives "1700000000".
        assertEquals(String.valueOf(db.getExpiresTime() / 1000), new JSONObject(ShadowCore.json).getString("expires_date"));
    }

    @Test
    public void unregisteredTypesReachNoLogin() {
        // An empty string, cut-off JSON and an entry with only appId must all pass through
        // initThirdType without throwing.
        impl.initThirdType("");
        impl.initThirdType("{\"type\":9,");
        impl.initThirdType("{\"type\":9,\"appId\":\"fb\"}");
        // LOGIN_PHONE must give neither a success nor an error.
        impl.loginByThird(ThirdLoginImpl.LOGIN_PHONE);
        assertEquals(List.of(), answers);
        impl.loginByThird(ThirdLoginImpl.LOGIN_FACEBOOK);
        // LOGIN_FACEBOOK must give exactly one loginError, with code -1.
        assertEquals(List.of("error -1"), answers);
    }
}
