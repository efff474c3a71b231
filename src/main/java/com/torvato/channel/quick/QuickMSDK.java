package com.torvato.channel.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvato.open.utils.IiCc;
import com.torvato.sdk.framework.http.HttpCallBack;
import com.torvato.sdk.framework.interfaces.ResultCallback;
import com.torvato.sdk.m.controller.PlatformCore;
import com.torvato.sdk.m.http.MReqPublic;
import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.model.constant.MsdkConstant;
import com.torvato.sdk.m.utils.MViewUtil;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QuickMSDK extends PlatformCore {
    private static final String PlatformName = IiCc.ee("");

    private boolean isPlatformSwitch = false;
    private long switchTime = 0;

    private Activity mActivity;
    private Context mContext;

    // 缓存支付信息
    private Map<String, Bundle> payInfoCache = new ConcurrentHashMap<>();

    private void SdkSubmitExtendData(HashMap<String, String> params, final String roleType) {
        try {
            sendLog(IiCc.ee("") + params.toString());
            String roleId = getValue(params, MsdkConstant.SUBMIT_ROLE_ID);
            String roleLevel = getValue(params, MsdkConstant.SUBMIT_ROLE_LEVEL);
            String roleName = getValue(params, MsdkConstant.SUBMIT_ROLE_NAME);
            String serverId = getValue(params, MsdkConstant.SUBMIT_SERVER_ID);
            String serverName = getValue(params, MsdkConstant.SUBMIT_SERVER_NAME);
            String createTime = getValue(params, MsdkConstant.SUBMIT_TIME_CREATE);
            String vipLevel = getValue(params, MsdkConstant.SUBMIT_ROLE_VIP);
            String balance = getValue(params, MsdkConstant.SUBMIT_ROLE_BALANCE, IiCc.ee(""));
            String partyName = getValue(params, MsdkConstant.SUBMIT_ROLE_PARTYNAME, IiCc.ee(""));
            getValue(params, MsdkConstant.SUBMIT_ROLE_GENDER, IiCc.ee(""));
            String fightValue = getValue(params, MsdkConstant.SUBMIT_ROLE_FIGHTVALUE, IiCc.ee(""));
            getValue(params, MsdkConstant.SUBMIT_ROLE_PROFESSION, IiCc.ee(""));
            getValue(params, MsdkConstant.SUBMIT_EXTRA);

            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(serverId);
            gameRoleInfo.setServerName(serverName);// 游戏区服名
            gameRoleInfo.setGameRoleName(roleName);// 游戏角色名
            gameRoleInfo.setGameRoleID(roleId);// 游戏角色ID
            gameRoleInfo.setGameBalance(balance); // 用户余额，默认0
            gameRoleInfo.setGameRolePower(fightValue);// 设置角色战力
            gameRoleInfo.setVipLevel(vipLevel); // 设置VIP等级
            gameRoleInfo.setGameUserLevel(roleLevel);// 游戏角色等级
            gameRoleInfo.setPartyName(partyName); // 设置工会
            gameRoleInfo.setRoleCreateTime(createTime);
            // 创建角色时传 true，其余情况传 false
            if (roleType.equals(IiCc.ee(""))) {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, true);
            } else if (roleType.equals(IiCc.ee(""))
                    || roleType.equals(IiCc.ee(""))
                    || roleType.equals(IiCc.ee(""))) {
                User.getInstance().setGameRoleInfo(mActivity, gameRoleInfo, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendLog(IiCc.ee(""));
        }
    }


    private void detailExitGame() {
        // sdk是否显示退出弹框，true-显示，false-不显示
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            MViewUtil.showAndoridExit(mContext, new ResultCallback() {
                @Override
                public void onSuccess() {
                    getPlatformCallBack().onExitGameSuccess();
                    Sdk.getInstance().exit(mActivity);
                }

                @Override
                public void onFail(String error) {
                    getPlatformCallBack().onExitGameFail();
                }
            });
        }
    }

    private void detailInit() {
        Sdk.getInstance().onCreate(mActivity);
        initNotifier();
        String productCode = getPlatformConfig().getPropValue(IiCc.ee(""));
        String productKey = getPlatformConfig().getPropValue(IiCc.ee(""));
        sendLog(IiCc.ee("") + productCode + IiCc.ee("")
                + productKey);
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }

    private void detailRoleCreate(HashMap<String, String> params) {
        SdkSubmitExtendData(params, IiCc.ee(""));
    }

    private void detailRoleEnterGame(HashMap<String, String> params) {
        SdkSubmitExtendData(params, IiCc.ee(""));
    }

    private void detailRoleUpdate(HashMap<String, String> params) {
        SdkSubmitExtendData(params, IiCc.ee(""));
    }

    private void detailRoleUpgrade(HashMap<String, String> params) {
        SdkSubmitExtendData(params, IiCc.ee(""));
    }

    private void detailUserLogin() {
        User.getInstance().login(mActivity);
    }

    private void detailUserLogout() {
        User.getInstance().logout(mActivity);
    }

    private void detailUserPay(HashMap<String, String> params) {
        try {
            String payCCHData = params.get(MsdkConstant.PAY_ORDER_CCH_DATA);
            if (payCCHData == null || IiCc.ee("").equals(payCCHData))
                return;
            JSONObject payJSON = new JSONObject(payCCHData);
            String partyName = payJSON.optString(MsdkConstant.SUBMIT_ROLE_PARTYNAME, IiCc.ee(""));
            // create a game role data object
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(params.get(MsdkConstant.PAY_SERVER_ID)); // 设置服务器
            gameRoleInfo.setServerName(params.get(MsdkConstant.PAY_SERVER_NAME)); // 设置服务器名称
            gameRoleInfo.setGameRoleName(params.get(MsdkConstant.PAY_ROLE_NAME)); // 设置角色名字
            gameRoleInfo.setGameRoleID(params.get(MsdkConstant.PAY_ROLE_ID)); // 设置角色id
            gameRoleInfo.setGameUserLevel(params.get(MsdkConstant.PAY_ROLE_LEVEL)); // 设置角色等级
            gameRoleInfo.setVipLevel(IiCc.ee("")); // 设置VIP等级
            gameRoleInfo.setGameBalance(IiCc.ee(""));
            gameRoleInfo.setPartyName(partyName); // 设置公会

            // create the order object
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(params.get(MsdkConstant.PAY_ORDER_NO_M)); // CP订单号
            orderInfo.setGoodsName(params.get(MsdkConstant.PAY_ORDER_NAME)); // 商品名
            orderInfo.setAmount(Double.parseDouble(params.get(MsdkConstant.PAY_MONEY))); // 充值金额
            orderInfo.setCount(payJSON.optInt(IiCc.ee(""), 1));
            orderInfo.setGoodsID(payJSON.optString(IiCc.ee(""), IiCc.ee("")));
            orderInfo.setExtrasParams(payJSON.optString(IiCc.ee(""), IiCc.ee("")));

            try {
                // 缓存支付信息
                Bundle payInfo = new Bundle();
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_MONEY));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_ORDER_NO_M));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_ORDER_NAME));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_ROLE_ID));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_ROLE_NAME));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_ROLE_LEVEL));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_SERVER_ID));
                payInfo.putString(IiCc.ee(""), params.get(MsdkConstant.PAY_SERVER_NAME));
                payInfo.putString(IiCc.ee(""), IiCc.ee(""));
                payInfo.putString(IiCc.ee(""), IiCc.ee(""));
                payInfoCache.put(params.get(MsdkConstant.PAY_ORDER_NO_M), payInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Pay
            Payment.getInstance().pay(mActivity, orderInfo, gameRoleInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void detailUserSwitch() {
        if (User.getInstance().isLogin(mActivity)) {
            switchTime = System.currentTimeMillis();
            User.getInstance().logout(mActivity);
        } else {
            User.getInstance().login(mActivity);
        }
    }

    private String getValue(Map<String, String> params, String key, String defaultValue) {
        String value = defaultValue;

        if (params != null && params.containsKey(key)) {
            value = params.get(key);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        }
        return value;
    }

    private String getValue(Map<String, String> params, String key) {
        return getValue(params, key, IiCc.ee(""));
    }

    private void initNotifier() {
        // 设置SDK notifier
        // 初始化结果通知
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                getPlatformCallBack().onInitSuccess();
            }

            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onInitFail(code);
            }
        });

        // SDK 登录回调
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(final UserInfo userInfo) {
                // 登录成功 认证用户信息
                sendLog(IiCc.ee("") + userInfo.getToken());
                toMyServerLogin(userInfo.getToken(), userInfo.getUID());
            }

            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onLoginFail(code);
            }

            @Override
            public void onCancel() {
                getPlatformCallBack().onLoginFail(MsdkConstant.CALLBACK_LOGIN_CANCEL);
            }
        });

        // SDK注销回调
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                // 切换账号触发的注销后立即重新登录
                if ((System.currentTimeMillis() - switchTime) < 500) {
                    User.getInstance().login(mActivity);
                } else {
                    getPlatformCallBack().onLogoutSuccess();
                }
            }

            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onLogoutFail(code);
            }
        });

        // 切换账号 回调
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                sendLog(IiCc.ee(""));
                // 切号成功后重新登录游戏服务器
                isPlatformSwitch = true;
                toMyServerLogin(userInfo.getToken(), userInfo.getUID());
            }

            @Override
            public void onFailed(String code, String message) {
                handleLoginAndSwitchCallbackFail(true, code);
            }

            @Override
            public void onCancel() {
                handleLoginAndSwitchCallbackCancel(true);
            }
        });

        // 支付结果通知
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                sendLog(IiCc.ee("") + sdkOrderID
                        + IiCc.ee("") + cpOrderID);

                if (payInfoCache.containsKey(cpOrderID)) {
                    try {
                        Bundle payInfo = payInfoCache.get(cpOrderID);
                        payInfoCache.remove(cpOrderID);
                        getPlatformCallBack().onPaySuccess(payInfo == null ? new Bundle() : payInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String code, String message, String extras) {
                sendLog(IiCc.ee("") + message);
                getPlatformCallBack().onPayFail(IiCc.ee("") + message);
                try {
                    payInfoCache.remove(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                sendLog(IiCc.ee(""));
                getPlatformCallBack().onPayFail(IiCc.ee(""));
                try {
                    payInfoCache.remove(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 该通知处理退出
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                getPlatformCallBack().onExitGameSuccess();
            }

            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onExitGameFail();
            }
        });
    }

    @Override
    public void mExitGame(Context context) {
        super.mExitGame(context);
        sendLog(IiCc.ee(""));
        detailExitGame();
    }

    @Override
    public void mInit(Context context) {
        super.mInit(context);
        mContext = context;
        mActivity = (Activity) mContext;
        sendLog(IiCc.ee(""));
        detailInit();
    }

    @Override
    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.mOnActivityResult(requestCode, resultCode, data);
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void mOnConfigurationChanged(Configuration newConfig) {
        super.mOnConfigurationChanged(newConfig);
        sendLog(IiCc.ee(""));
    }

    @Override
    public void mOnDestroy() {
        super.mOnDestroy();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    public void mOnNewIntent(Intent intent) {
        super.mOnNewIntent(intent);
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onNewIntent(intent);

    }

    @Override
    public void mOnPause() {
        super.mOnPause();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    public void mOnRestart() {
        super.mOnRestart();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    public void mOnResume() {
        super.mOnResume();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    public void mOnStart() {
        super.mOnStart();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    public void mOnStop() {
        super.mOnStop();
        sendLog(IiCc.ee(""));
        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    public void mRoleCreate(HashMap<String, String> params) {
        super.mRoleCreate(params);
        sendLog(IiCc.ee(""));
        detailRoleCreate(params);
    }

    @Override
    public void mRoleEnterGame(HashMap<String, String> params) {
        super.mRoleEnterGame(params);
        sendLog(IiCc.ee(""));
        detailRoleEnterGame(params);
    }

    @Override
    public void mRoleUpdate(HashMap<String, String> params) {
        super.mRoleUpdate(params);
        sendLog(IiCc.ee(""));
        detailRoleUpdate(params);
    }

    @Override
    public void mRoleUpgrade(HashMap<String, String> params) {
        super.mRoleUpgrade(params);
        sendLog(IiCc.ee(""));
        detailRoleUpgrade(params);
    }

    @Override
    public void mUserLogin(Context context) {
        super.mUserLogin(context);
        sendLog(IiCc.ee(""));
        isPlatformSwitch = false;
        detailUserLogin();
    }

    @Override
    public void mUserLogout(Context context) {
        super.mUserLogout(context);
        sendLog(IiCc.ee(""));
        detailUserLogout();
    }

    @Override
    public void mUserPay(final Context context, final HashMap<String, String> params) {
        super.mUserPay(context, params);
        sendLog(IiCc.ee(""));
        runOnUiThread(mContext, new Runnable() {

            @Override
            public void run() {
                detailUserPay(params);
            }
        });
    }

    @Override
    public void mUserSwitch(Context context) {
        super.mUserSwitch(context);
        sendLog(IiCc.ee(""));
        isPlatformSwitch = true;
        detailUserSwitch();
    }

    // 登录游戏服务器
    public void toMyServerLogin(String accToken, String uid) {
        if (!TextUtils.isEmpty(accToken)) {
            // 登录成功
            postEventPlatformLoginSuccess();

            // 登录游戏服务器
            HashMap<String, String> loginData = new HashMap<>();
            loginData.put(IiCc.ee(""), accToken);
            loginData.put(IiCc.ee(""), uid);
            loginData.put(IiCc.ee(""), String.valueOf(Extend.getInstance().getChannelType()));
            MReqPublic.mLogin(mContext, mapToJson(loginData), new HttpCallBack() {
                @Override
                public void onSuccess(String resultJSON) {
                    mLoginSuccess(resultJSON, new MLoginCallback() {
                        @Override
                        public void onSuccess(Bundle gameLoginInfo) {
                            sendLog(IiCc.ee("") + gameLoginInfo.toString());
                            handleLoginAndSwitchCallbackBundle(isPlatformSwitch, gameLoginInfo);
                        }

                        @Override
                        public void onFail(String message) {
                            handleLoginAndSwitchCallbackFail(isPlatformSwitch, message);
                        }

                        @Override
                        public void onSwitch() {
                            // nothing
                        }
                    });
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    handleLoginAndSwitchCallbackFail(isPlatformSwitch, msg);
                }
            }, false);
        } else {
            handleLoginAndSwitchCallbackFail(isPlatformSwitch, IiCc.ee(""));
        }
    }
}
