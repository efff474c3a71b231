/*
 * Native operations the game page can trigger. NativeHandle casts its activity to this type, so
 * that activity must implement it. Each method matches one message code, and the JSONObject or
 * String argument is whatever the message carried.
 */
package com.flamingo.flplatform.core;

import org.json.JSONObject;

/**
 * 游戏页面可调用的原生功能（由 NativeHandle 分发）
 */
public interface IUserSystem {
    void login();

    void logout();

    void switchUser();

    void purchase(JSONObject param);

    void runRuntime();

    void onExitGameDialog();

    void onFinallyExitGame();

    void openURL(JSONObject param);

    void loadGame(JSONObject param);

    void loadAds(JSONObject param);

    void showAds(JSONObject param);

    void showGame(JSONObject param);

    void onService();

    void getChannelName();

    void restart();

    void copyToClipBoard(String str);

    void reload();

    void callJS(String msg);
}
