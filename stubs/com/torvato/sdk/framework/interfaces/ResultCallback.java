// Stand-in for the platform framework's yes/no result.
package com.torvato.sdk.framework.interfaces;

public interface ResultCallback {
    void onSuccess();

    void onFail(String error);
}
