// Stand-in for UMVerify: receives the outcome of UMVerifyHelper.accelerateLoginPage.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
