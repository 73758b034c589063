// Stand-in for Tencent IM v2: the answer of sendMessage (progress, then the sent message or an error).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
