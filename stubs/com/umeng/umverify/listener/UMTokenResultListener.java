// Stand-in for UMVerify: receives the JSON results (environment check, auth page, token) of UMVerifyHelper.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
