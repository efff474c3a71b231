// Stand-in for the channel core's entry: it keeps the game's six notifiers and loads the channel's adapters.
package com.quicksdk;

import android.content.Context;

import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.quicksdk.utility.AppConfig;

public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();
    private static IAdapterFactory factory;
    private static boolean applicationInit;

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return instance; }

    /**
     * The channel's adapter factory, made from the class the config names. The first call with a context
     * runs onApplicationInit once, before any other adapter call.
     */
    static synchronized IAdapterFactory adapters(Context context) {
        if (factory == null) {
            String name = AppConfig.getInstance().getConfigValue("quicksdk_adapter_factory");
            try {
                factory = (IAdapterFactory) Class.forName(name).getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no adapter factory " + name, e);
            }
        }
        if (!applicationInit && context != null) {
            applicationInit = true;
            factory.adtActivity().onApplicationInit(context.getApplicationContext());
        }
        return factory;
    }

    public boolean isShowExitDialog() { return adapters(null).adtSdk().isShowExitDialog(); }
    public InitNotifier getInitNotifier() { return initNotifier; }
    public QuickSDK setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public QuickSDK setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public QuickSDK setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public QuickSDK setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public QuickSDK setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }
}
