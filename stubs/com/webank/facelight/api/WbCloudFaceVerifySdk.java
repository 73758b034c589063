// Stand-in for WeBank face verification: there is no camera or WeBank service here, so it only runs the SDK's steps.
// initSdk logs in when the server's answer (the "inputData" of the bundle) names every field it needs, else fails;
// startWbFaceVerifySdk then finishes that one logged-in order. Whether the face matches is decided by the server
// afterwards (getDetectInfo for the order), never here. Answers come on the main looper.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    /** this stand-in's error codes */
    public static final String ERROR_PARAMS = "-1";
    public static final String ERROR_NOT_LOGGED_IN = "-2";

    private static final WbCloudFaceVerifySdk instance = new WbCloudFaceVerifySdk();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InputData loggedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return instance;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        String missing = input instanceof InputData ? ((InputData) input).missingField() : "inputData";
        if (missing != null) {
            loggedIn = null;
            WbFaceError error = new WbFaceError(ERROR_PARAMS, "传入参数有误", missing + " is missing");
            mainHandler.post(() -> listener.onLoginFailed(error));
            return;
        }
        loggedIn = (InputData) input;
        mainHandler.post(listener::onLoginSuccess);
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        WbFaceVerifyResult result = loggedIn != null
                ? new WbFaceVerifyResult(true, null)
                : new WbFaceVerifyResult(false, new WbFaceError(ERROR_NOT_LOGGED_IN, "未登录", "initSdk has not succeeded"));
        loggedIn = null;
        mainHandler.post(() -> listener.onFinish(result));
    }

    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /** The first field the check needs that the server left empty, or null. */
        String missingField() {
            String[][] fields = {{"faceId", faceId}, {"orderNo", agreementNo}, {"appId", openApiAppId}, {"version", openApiAppVersion},
                    {"nonce", openApiNonce}, {"userId", openApiUserId}, {"sign", openApiSign}, {"licence", keyLicence}};
            for (String[] field : fields) {
                if (field[1] == null || field[1].isEmpty()) return field[0];
            }
            return verifyMode == null ? "mode" : null;
        }
    }
}
