/*
 * Bridges QuickSDK's user interface to the HuoUnion SDK. Login and logout are forwarded to
 * HuoUnionHelper, and the public success, failure and cancel methods pass each outcome to the
 * matching notifier registered with QuickSDK. A successful login or account switch builds a
 * UserInfo, keeps it in a field and hands it to Connect for server login; on success the login
 * path also copies adult status and age into ExtendAdapter. The enterGame flag, cleared when
 * logout succeeds, decides which event setGameRoleInfo reports. The single shared instance is
 * reached through getInstance.
 */
package com.quicksdk.apiadapter.youxigounew;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.zenrotor.huounion.sdk.HuoUnionHelper;
import com.zenrotor.huounion.sdk.user.HuoUnionUser;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.net.Connect;
import com.quicksdk.notifier.LoginNotifier;

public class UserAdapter implements IUserAdapter
{

    /**
     * Class initialization runs once, so the holder creates exactly one adapter, on the first
     * getInstance call, even when first calls are concurrent.
     */
    private static class AdapterHolder
    {
        private static UserAdapter adapter = new UserAdapter();
    }

    public static UserAdapter getInstance()
    {
        return AdapterHolder.adapter;
    }

    /**
     * Stays false until the first non-create role submission after start or after a successful
     * logout; it selects between role event 1 and event 3.
     */
    private boolean enterGame = false; //是否进入游戏


    /**
     * Null until a login or account switch succeeds and null again after logout succeeds;
     * getUserInfo returns it unchanged.
     */
    private UserInfo userInfo = null; //用户信息
    private String tag = ActivityAdapter.tag;

    /**
     * 获取用户信息;
     */
    @Override
    public UserInfo getUserInfo(Activity activity)
    {
        return userInfo;
    }

    /**
     * 登陆;
     */
    @Override
    public void login(Activity activity)
    {
        Log.d(tag, "login");
        try{
            // Exceptions thrown by this call are reported to ExCollector under the LOGIN node and
            // turned into a failed-login notification.
            HuoUnionHelper.getInstance().login();
        }catch (Exception e){
            ExCollector.reportError(e, com.quicksdk.ex.ExNode.LOGIN);
            loginFailed(e);
        }
    }

    /**
     * 登陆取消;
     */
    public void loginCanceled()
    {
        Log.d(tag, "login canceled");

        // Every notifier call is guarded because the game may not have registered that notifier;
        // in that case the event is only logged.
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    /**
     * 登陆失败;
     */
    public void loginFailed(String msg)
    {
        Log.e(tag, "login failed content：" + msg);

        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // A null message becomes an empty string before it reaches onFailed; the second
            // argument is always empty here.
            if (msg == null) {
                msg = "";
            }
            QuickSDK.getInstance().getLoginNotifier().onFailed(msg, "");
        }
    }

    /**
     * 登陆失败;
     */
    public void loginFailed(Throwable throwable)
    {
        Log.e(tag, "login failed");
        SdkAdapter.printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            // Unlike the String overload, a null message from the throwable is passed on
            // unchanged.
            QuickSDK.getInstance().getLoginNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    /**
     * 登陆成功;
     */
    public void loginSuccessed(Activity activity, String userId,
                               String userName, String token)
    {
        Log.d(tag, "login successed");

        // The field is replaced before server verification, so getUserInfo returns these values
        // even if the Connect login that follows fails.
        userInfo = new UserInfo();
        userInfo.setUID(userId);
        userInfo.setUserName(userName);
        userInfo.setToken(token);

        Connect.getInstance().login(activity, userInfo, new LoginNotifier() {
            @Override
            public void onCancel() {
                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    QuickSDK.getInstance().getLoginNotifier().onCancel();
                }
            }

            @Override
            public void onFailed(String code, String message) {
                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    // The code gets a text prefix, and the message is joined to an empty string,
                    // so a null message arrives as "null".
                    QuickSDK.getInstance().getLoginNotifier().onFailed("登录失败:"+code, ""+message);
                }
            }

            @Override
            public void onSuccess(UserInfo arg0) {
                Log.d(tag, "arg0.getUID()======="+arg0.getUID());
                Log.d(tag, "arg0.getUserName()======="+arg0.getUserName());
                Log.d(tag, "arg0.getRealName()======="+arg0.getRealName());
                Log.d(tag, "arg0.getAge()======="+arg0.getAge());
                Log.d(tag, "arg0.getExtra()======="+arg0.getExtra());

                //判断是否成年，1为成年
                boolean isAdult = false;
                // Only the exact value "1" counts as adult; empty, null or any other value leaves
                // isAdult false.
                if(!TextUtils.isEmpty(arg0.getRealName())){
                    if(arg0.getRealName().equals("1"))
                        isAdult = true;
                }

                //年龄转为int型
                int age = 0;
                // Empty, null, the literal text "null" and non-numeric text all leave age at 0;
                // for example "18" gives 18 and "abc" gives 0.
                if(!TextUtils.isEmpty(arg0.getAge()) && !arg0.getAge().equals("null")){
                    try{
                        age = Integer.parseInt(arg0.getAge());
                    }catch (Exception e){
                        age = 0;
                    }
                }

                // The stored age is the normalized number, so "abc" is stored as "0".
                userInfo.setAge(""+age);
                userInfo.setRealName(arg0.getRealName());
                ExtendAdapter.getInstance().setAdultChannel(isAdult);
                ExtendAdapter.getInstance().setAgeChannel(age);

                if (QuickSDK.getInstance().getLoginNotifier() != null) {
                    // The game receives the object returned by Connect, not the local userInfo
                    // field updated above.
                    QuickSDK.getInstance().getLoginNotifier().onSuccess(arg0);
                }
            }
        });
    }

    /**
     * 注销登陆;
     */
    @Override
    public void logout(Activity activity)
    {
        Log.d(tag, "logout");

        try{
            // Exceptions are reported under the LOGOUT node and turned into a failed-logout
            // notification.
            HuoUnionHelper.getInstance().logout();
        }catch (Exception e){
            ExCollector.reportError(e, com.quicksdk.ex.ExNode.LOGOUT);
            logoutFailed(e);
        }
    }

    /**
     * 注销登陆失败;
     */
    public void logoutFailed(String msg)
    {
        Log.e(tag, "logout failed content：" + msg);

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            if (msg == null) {
                msg = "";
            }
            QuickSDK.getInstance().getLogoutNotifier().onFailed(msg, "");
        }
    }

    /**
     * 注销登陆失败;
     */
    public void logoutFailed(Throwable throwable)
    {
        Log.e(tag, "logout failed");
        SdkAdapter.printThrowableInfo(throwable);

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(throwable.getMessage(), "");
        }
    }

    /**
     * 注销登陆成功;
     */
    public void logoutSuccessed()
    {
        Log.d(tag, "logout successed");

        userInfo = null;
        // Resetting the flag makes the next non-create role submission report entering the game
        // again.
        enterGame = false;

        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * 游戏提交游戏角色信息;
     * 创建角色和进入游戏时调用此方法;
     */
    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreate)
    {
        Log.d(tag, "setGameRoleInfo");
        CheckGameRoleInfo.setGameRoleInfo(gameRoleInfo);

        int roleEvent;
        // For example, creating a role, then entering, then a later update submits events 2, 1 and
        // 3 in that order.
        if (isCreate) {
            roleEvent = 2; // 创建角色
        } else {
            if (enterGame) {
                roleEvent = 3; // 角色信息改变
            } else {
                enterGame = true;
                roleEvent = 1; // 进入游戏
            }
        }

        // This local variable hides the userInfo field; the field is not touched here.
        HuoUnionUserInfo userInfo = new HuoUnionUserInfo();
        userInfo.setEvent(String.valueOf(roleEvent));
        userInfo.setServerId(gameRoleInfo.getServerID());
        userInfo.setServerName(gameRoleInfo.getServerName());
        userInfo.setRoleId(gameRoleInfo.getGameRoleID());
        userInfo.setRoleName(gameRoleInfo.getGameRoleName());
        // The value is parsed as a long and then cast to int, so "12" gives 12, and an empty or
        // non-numeric level gives 0.
        userInfo.setRoleLevel((int) toNumber(gameRoleInfo.getGameRoleLevel()));
        userInfo.setRoleVip((int) toNumber(gameRoleInfo.getVipLevel()));
        userInfo.setCreate_time(toNumber(gameRoleInfo.getRoleCreateTime()));
        // The level-up time comes from the device clock in seconds, not from gameRoleInfo.
        userInfo.setLevelup_time(System.currentTimeMillis()/1000);//升级时间(单位:秒)=当前时间戳
        userInfo.setOnlineTime(0);// 设置在线时长，单位:秒
        HuoUnionUser.getInstance().submitRoleEvent(userInfo);
    }

    /**
     * 游戏传来的数字，为空或不是数字时取0;
     */
    private static long toNumber(String text)
    {
        try {
            return Long.parseLong(text);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 切换账号取消;
     */
    public void switchAccountCanceled()
    {
        Log.d(tag, "switchAccount canceled");

        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    /**
     * 切换账号失败;
     */
    public void switchAccountFailed(String msg)
    {
        Log.e(tag, "switchAccount failed content：" + msg);

        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            if (msg == null) {
                msg = "";
            }
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(msg, "");
        }
    }

    /**
     * 切换账号成功;
     */
    public void switchAccountSuccessed(Activity activity, String userId,
                                       String userName, String token)
    {
        Log.d(tag, "switchAccount successed");

        userInfo = new UserInfo();
        userInfo.setUID(userId);
        userInfo.setUserName(userName);
        userInfo.setToken(token);

        // The QuickSDK switch notifier is passed to Connect directly, so this path skips the adult
        // and age handling that login does and leaves enterGame unchanged.
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

}
