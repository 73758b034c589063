// Stand-in for Tencent IM v2: the options of initSDK; the in-process IM needs none.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
