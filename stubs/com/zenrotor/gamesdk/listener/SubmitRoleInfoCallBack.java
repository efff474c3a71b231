// Stand-in for the game SDK's role report callback.
package com.zenrotor.gamesdk.listener;

public interface SubmitRoleInfoCallBack {
    void submitSuccess();
    void submitFail(String desc);
}
