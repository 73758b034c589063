// Stand-in for Tencent IM v2: the answer of a call that only succeeds or fails (delivered on the main looper).
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
