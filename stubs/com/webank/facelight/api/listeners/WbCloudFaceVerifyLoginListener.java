// Stand-in for WeBank face verification: the answer of initSdk (on the main looper).
package com.webank.facelight.api.listeners;

import com.webank.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
