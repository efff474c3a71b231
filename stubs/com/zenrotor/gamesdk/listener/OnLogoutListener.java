// Stand-in for the game SDK's logout listener.
package com.zenrotor.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);
    void logoutError(int type, String code, String msg);
}
