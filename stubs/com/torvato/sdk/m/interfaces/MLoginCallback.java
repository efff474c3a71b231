// Stand-in for the platform framework's game-server login result.
package com.torvato.sdk.m.interfaces;

import android.os.Bundle;

public interface MLoginCallback {
    void onSuccess(Bundle gameLoginInfo);

    void onFail(String message);

    void onSwitch();
}
