// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A token result as the listeners receive it (JSON with code, msg and token). */
public class TokenRet {
    private String code, msg, token;

    public static TokenRet fromJson(String json) {
        TokenRet r = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            r.code = o.optString("code", null);
            r.msg = o.optString("msg", null);
            r.token = o.optString("token", null);
        } catch (JSONException e) {
            r.msg = json;
        }
        return r;
    }

    public String getCode() { return code; }
    public String getToken() { return token; }
}
