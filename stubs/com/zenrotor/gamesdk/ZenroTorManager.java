// Stand-in for the game SDK's entry point: plain sign-in (an account dialog) and billing (unpaid).
package com.zenrotor.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.zenrotor.gamesdk.inner.ZenroTorCore;
import com.zenrotor.gamesdk.listener.OnInitSdkListener;
import com.zenrotor.gamesdk.listener.OnLoginListener;
import com.zenrotor.gamesdk.listener.OnLogoutListener;
import com.zenrotor.gamesdk.listener.OnPaymentListener;
import com.zenrotor.gamesdk.listener.SubmitRoleInfoCallBack;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.PaymentCallbackInfo;
import com.zenrotor.gamesdk.model.PaymentErrorMsg;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.util.MResource;
import com.zenrotor.gson.Gson;

import java.util.UUID;

public class ZenroTorManager {
    static final String TAG = "ZenroTor";
    private static final ZenroTorManager instance = new ZenroTorManager();
    private final ZenroTorCore core = ZenroTorCore.getInstance();
    // The SDK's own screens report logout types 2 and 3 here; tests do so in their place.
    OnLogoutListener logoutListener;
    private boolean paid;

    public static ZenroTorManager getInstance() { return instance; }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        core.setActivity(activity);
        listener.initSuccess("1", "init success");
    }

    public void addLoginListener(OnLoginListener listener) { core.setLoginListener(listener); }
    public void addLogoutListener(OnLogoutListener listener) { logoutListener = listener; }

    // The stand-in shows no float button.
    public void setFloatInitXY(int x, int y) { }

    // A name signs that account in with a new token; an empty name fails; cancel, back or dismiss cancel.
    public void showLogin(boolean autoLogin) {
        final EditText name = new EditText(core.getActivity());
        final boolean[] answered = {false};
        new AlertDialog.Builder(core.getActivity())
                .setView(name)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    answered[0] = true;
                    String account = name.getText().toString().trim();
                    if (account.isEmpty()) {
                        core.loginError(-1, MResource.getStringByName("R.string.LoginFailed"));
                    } else {
                        core.loginSuccess(account, UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(dialog -> {
                    if (!answered[0]) {
                        core.loginError(0, MResource.getStringByName("R.string.LoginCancel"));
                    }
                })
                .show();
    }

    public void logout() {
        if (logoutListener != null) {
            logoutListener.logoutSuccess(1, "1", "logout");
        }
    }

    public void showPay(CustomPayParam param, OnPaymentListener listener) {
        Log.i(TAG, "showPay " + new Gson().toJson(param));
        if (paid) {
            listener.paymentSuccess(new PaymentCallbackInfo());
        } else {
            listener.paymentError(new PaymentErrorMsg(-1, "unpaid"));
        }
    }

    public void setRole(RoleInfo role, SubmitRoleInfoCallBack callBack) {
        Log.i(TAG, "setRole " + new Gson().toJson(role));
        callBack.submitSuccess();
    }

    public void recycle() {
        core.setLoginListener(null);
        logoutListener = null;
    }

    // Billing answers unpaid unless a test sets it.
    public void setPaidForTest(boolean paid) { this.paid = paid; }
}
