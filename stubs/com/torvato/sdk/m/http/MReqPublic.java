// Stand-in for the game server's login: it answers from the request it gets, with a session of its own making.
package com.torvato.sdk.m.http;

import android.content.Context;

import com.torvato.sdk.framework.http.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

public class MReqPublic {
    // Answer: {"code":0,"msg":"","data":{<the request's entries>,"session":"..."}}; an empty request gets code 1.
    public static void mLogin(Context context, JSONObject request, HttpCallBack callBack, boolean showLoading) {
        JSONObject answer = new JSONObject();
        try {
            if (request == null || request.length() == 0) {
                answer.put("code", 1).put("msg", "empty login request");
            } else {
                JSONObject data = new JSONObject();
                for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, request.get(key));
                }
                data.put("session", UUID.randomUUID().toString());
                answer.put("code", 0).put("msg", "").put("data", data);
            }
        } catch (JSONException e) {
            callBack.onFail(-1, e.getMessage());
            return;
        }
        callBack.onSuccess(answer.toString());
    }
}
