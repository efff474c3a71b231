// Stand-in for the platform framework's HTTP request result.
package com.torvato.sdk.framework.http;

public interface HttpCallBack {
    void onSuccess(String resultJSON);

    void onFail(int errorCode, String msg);
}
