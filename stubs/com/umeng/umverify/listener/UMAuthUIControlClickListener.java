// Stand-in for UMVerify: told of taps on the auth page's own controls (code "700002": the login button).
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
