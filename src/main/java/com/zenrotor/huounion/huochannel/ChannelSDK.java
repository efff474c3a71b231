/*
 * Adapts the ZenroTorManager game SDK to the HuoUnion channel interface as a singleton.
 * sdkInitWrapper must run first: it registers this object for HuoUnion activity callbacks, and
 * sdkInit then assigns sdkManager, starts SDK init and installs the login and logout listeners.
 * Login, logout and pay calls only start the ZenroTor flow, and results come back later through
 * listeners that forward them to HuoUnionAppFetcher, HuoUnionUserFetcher or HuoUnionPayFetcher.
 * Role data from HuoUnion is copied into RoleInfo both for role uploads and for payments. Of the
 * lifecycle hooks, only onDestroy does anything: it recycles the manager.
 */
package com.zenrotor.huounion.huochannel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenrotor.gamesdk.ZenroTorManager;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.LoginErrorMsg;
import com.zenrotor.gamesdk.model.LogincallBack;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.huounion.sdk.HuoUnionSDK;
import com.zenrotor.huounion.sdk.app.HuoUnionAppFetcher;
import com.zenrotor.huounion.sdk.domain.pojo.Mem;
import com.zenrotor.huounion.sdk.domain.pojo.OrderInfo;
import com.zenrotor.huounion.sdk.domain.pojo.UserToken;
import com.zenrotor.huounion.sdk.gson.Gson;
import com.zenrotor.huounion.sdk.pay.HuoUnionPayFetcher;
import com.zenrotor.huounion.sdk.pay.PayInfo;
import com.zenrotor.huounion.sdk.pay.PayInfoWrapper;
import com.zenrotor.huounion.sdk.plugin.IActivityListener;
import com.zenrotor.huounion.sdk.user.HuoUnionUserFetcher;
import com.zenrotor.huounion.sdk.user.HuoUnionUserInfo;
import com.zenrotor.huounion.sdk.util.LogUtils;

//SDK接入类
public class ChannelSDK implements IActivityListener {

    private static final String TAG = ChannelSDK.class.getSimpleName();
    /**
     * Assigned only in sdkInit. uploadRoleInfo and the type-3 logout branch use it directly, so
     * they depend on sdkInit having run.
     */
    private ZenroTorManager sdkManager;
    /**
     * Passed with every login-failure report; only setSwitchAccount changes it.
     */
    private boolean isSwitchAccount = false;
    private static String hint = "游戏需要读取手机状态以及SDCard存储权限";

    public static ChannelSDK getInstance() {
        // SingletonHolder is initialized on the first call here, and JVM class initialization then
        // creates exactly one instance.
        return SingletonHolder.instance;
    }

    public static class SingletonHolder {
        public static ChannelSDK instance = new ChannelSDK();
    }

    //显示浮标
    public void showFloatView(){}

    //隐藏浮标
    public void hideFloatView(){}

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Releases the shared ZenroTorManager when HuoUnion forwards the activity's destroy event.
        ZenroTorManager.getInstance().recycle();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 初始化SDK
     */
    public void sdkInitWrapper(Activity activity) {
        // Registering before sdkInit makes HuoUnionSDK forward lifecycle events, including
        // onDestroy, to this object.
        HuoUnionSDK.getInstance().setActivityListener(this);
        sdkInit();
    }

    private void sdkInit() {
        LogUtils.i("sdk_gamedog sdkInit start");
        // Without a HuoUnion activity, init is reported as failed (-1) and ZenroTorManager is
        // never touched.
        Activity act = HuoUnionSDK.getInstance().getContext();
        if (act == null) {
            LogUtils.e("sdk_gamedog sdkInit mainActivity null");
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
            return;
        }

        try {
            sdkManager = ZenroTorManager.getInstance();
            // The init outcome arrives later through this listener: 1 on success, -1 on error.
            sdkManager.initSdk(act, new OnInitSdkListener() {
                @Override
                public void initSuccess(String code, String msg) {
                    HuoUnionAppFetcher.onResult(1, "初始化成功");
                }

                @Override
                public void initError(String code, String msg) {
                    LogUtils.e("initSdk=" + msg);
                    HuoUnionAppFetcher.onResult(-1, "初始化失败");
                }
            });

            //增加登录监听
            sdkManager.addLoginListener(new OnLoginListener() {
                @Override  //正常回调
                public void loginSuccess(LogincallBack logincallBack) {

                    Gson gson = new Gson();
                    // Serializing LogincallBack and parsing the JSON into HuoLogincallBack copies
                    // the fields by JSON name; fields with no match keep their default values.
                    HuoLogincallBack callBack = gson.fromJson(gson.toJson(logincallBack), HuoLogincallBack.class);
                    Mem mem = new Mem(callBack.mem_id, callBack.user_token);
                    // With no authInfo the Mem carries only the id and token. Otherwise is_auth
                    // becomes 2 when authenticated and 1 when not.
                    if(callBack.authInfo!=null) {
                        mem.setIs_auth(callBack.authInfo.isAuthentication? 2 : 1);
                        mem.setReal_name(callBack.authInfo.realname);
                        mem.setId_card(callBack.authInfo.idNumber);
                    }
                    HuoUnionUserFetcher.accountSuccess(mem);
                }

                @Override   //错误
                public void loginError(LoginErrorMsg msg) {
                    // The failure goes out with a fixed message; the SDK's own code and msg only
                    // reach the log.
                    HuoUnionUserFetcher.accountResult(-1, "登录失败",isSwitchAccount);
                    LogUtils.e(" code=" + msg.code + "  msg=" + msg.msg);
                }


            });
            //增加注销监听
            sdkManager.addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutSuccess(int type, String code, String msg) {
                    LogUtils.i("登出成功，类型type=" + type + " code=" + code + " msg=" + msg);

                    // Logout types map as 1 to 0, 2 to 1 and 3 to -1. Any other type reports
                    // nothing to HuoUnion.
                    if (type == 1) {
                        HuoUnionUserFetcher.onLogoutFinished(0);
                    }

                    if (type == 2) {
                        HuoUnionUserFetcher.onLogoutFinished(1);
                    }

                    if (type == 3) {
                        HuoUnionUserFetcher.onLogoutFinished(-1);
                        // Type 3 also reopens the login screen right after reporting -1.
                        sdkManager.showLogin(true);
                    }
                }

                @Override
                public void logoutError(int type, String code, String msg) {
                    HuoUnionUserFetcher.onLogoutFinished(-1);
                    LogUtils.e("登出失败，类型type=" + type + " code=" + code + " msg=" + msg);
                }
            });

            //设置浮标初始化坐标x y
            sdkManager.setFloatInitXY(200, 700);
        } catch (Exception e) {
            LogUtils.e("sdk_gamedog sdkInit Exception e:" + e.getMessage());
            e.printStackTrace();
            // Any exception thrown while setting up is reported as an init failure.
            HuoUnionAppFetcher.onResult(-1, "初始化失败");
        }
    }

    /**
     * 登录
     */
    public void sdkLogin() {
        // Without a HuoUnion activity the login fails at once, with the current switch-account
        // flag.
        if (HuoUnionSDK.getInstance().getContext() == null) {
            HuoUnionUserFetcher.accountResult(-1, "登录失败",isSwitchAccount);
            return;
        }
        try {
            // Success or failure of the login arrives through the listener added in sdkInit, not
            // from this call.
            ZenroTorManager.getInstance().showLogin(true);
        }catch(Exception e){
            e.printStackTrace();
            HuoUnionUserFetcher.accountResult(-1, "登录失败",isSwitchAccount);
        }
    }

    public void setSwitchAccount(boolean switchAccount) {
        isSwitchAccount = switchAccount;
    }


    /**
     * 注销帐号
     */
    public void sdkLogout() {
        // The result is delivered to the logout listener installed in sdkInit.
        ZenroTorManager.getInstance().logout();
    }

    /**
     * 调用渠道支付
     *
     * @param payInfoWrapper
     * @param userToken
     */
    public void showPay(PayInfoWrapper payInfoWrapper, UserToken userToken) {

        final CustomPayParam param = new CustomPayParam();
        final PayInfo payInfo = payInfoWrapper.payInfo;
        final OrderInfo orderInfo = payInfoWrapper.orderInfo;

        param.setProduct_price(payInfo.getProductPrice()); //商品价格
        param.setCp_order_id(payInfo.getCpOrderId()); //orderID
        param.setProduct_id(payInfo.getProductId()); //商品id
        param.setProduct_name(payInfo.getProductName()); //商品名称

        // The currency is always CNY, whatever payInfo holds.
        param.setCurrency("CNY"); //货币:人民币
        param.setExt(payInfo.getExt());//透传参数

        String description = payInfo.getProductDesc();
        // A null or empty description falls back to the product name; for example, desc "" and
        // name "Gems" give "Gems".
        param.setProduct_desc(TextUtils.isEmpty(description) ? payInfo.getProductName() : description); //商品描述

        // The role for a payment always uses event type 5 rather than an event parsed from the
        // role, as uploadRoleInfo does.
        RoleInfo roleInfo = initRoleInfo(5, HuoUnionSDK.getInstance().getGameRole());

        param.setRole(roleInfo);//Role 对象
        ZenroTorManager.getInstance().showPay(param, new OnPaymentListener() {
            @Override
            public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                // Success reports HuoUnion's order id from orderInfo; the PaymentCallbackInfo
                // contents are not forwarded.
                HuoUnionPayFetcher.onChannelPaySuccess(orderInfo.getOrderId());
            }

            @Override
            public void paymentError(PaymentErrorMsg paymentErrorMsg) {//支付错误监听
                LogUtils.e("error msg", paymentErrorMsg);
                // On failure the SDK's error text goes to HuoUnion with code -1.
                HuoUnionPayFetcher.onChannelPayResult(-1, paymentErrorMsg.msg);
            }
        });

    }

    /**
     * 提交角色数据
     *
     * @param roleInfo 角色
     */
    public void uploadRoleInfo(HuoUnionUserInfo roleInfo) {
        // Defaults to 1 when the event can't be parsed. For example, "3" gives 3, while "abc" or
        // null makes parseInt throw, so the value stays 1.
        int type = 1;
        try {
            type = Integer.parseInt(roleInfo.getEvent());
        } catch (Exception e) {
            LogUtils.i("role_type:" + e);
        }
        // Needs sdkManager from sdkInit. The submit result reaches HuoUnion as 1 with a fixed
        // text, or as -1 with the SDK's description.
        sdkManager.setRole(initRoleInfo(type, roleInfo), new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                LogUtils.i("submit role", "提交成功");
                HuoUnionUserFetcher.onSubmitRoleEventResult(1, "提交成功");
            }

            @Override
            public void submitFail(String desc) {
                LogUtils.i("submit role", desc);
                HuoUnionUserFetcher.onSubmitRoleEventResult(-1, desc);
            }
        });
    }

    /**
     * Copies the role and server fields one to one; the event type is the caller's argument, not a
     * value read from roleInfo.
     */
    private RoleInfo initRoleInfo(int type, HuoUnionUserInfo roleInfo) {
        RoleInfo info = new RoleInfo();

        info.setRole_id(roleInfo.getRoleId()); //角色ID
        info.setRole_level(roleInfo.getRoleLevel()); //角色等级
        info.setRole_name(roleInfo.getRoleName()); //角色名称
        info.setRole_vip(roleInfo.getRoleVip()); //vip信息
        info.setServer_id(roleInfo.getServerId()); //服务器id
        info.setServer_name(roleInfo.getServerName()); //服务器名称
        info.setEvent(type);//事件类型
        return info;
    }
}
