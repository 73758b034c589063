// Stand-in for UMVerify: one JSON result of UMVerifyHelper ({"code", "msg", "token"}), parsed.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    /** Null when ret is not a JSON object. */
    public static UMTokenRet fromJson(String ret) {
        try {
            JSONObject json = new JSONObject(ret);
            UMTokenRet tokenRet = new UMTokenRet();
            tokenRet.code = json.optString("code", null);
            tokenRet.msg = json.optString("msg", null);
            tokenRet.token = json.optString("token", null);
            return tokenRet;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
