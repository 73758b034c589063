// Stand-in for Tencent IM v2: the answer of a call that yields a value (delivered on the main looper).
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
