// Stand-in for Tencent IM v2: the offline-push options of sendMessage; there is no push here, so it holds nothing.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
