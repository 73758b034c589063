// Stand-in for ShareTrace: getInstallTrace answers the install parameters it was given (none by default; a test sets them with setInstallParams).
package cn.net.shoot.sharetracesdk;

import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    private static volatile String installParams;

    private ShareTrace() {
    }

    /** Test entry: the parameters the next getInstallTrace answers, e.g. "uid=123"; null for none. */
    public static void setInstallParams(String params) {
        installParams = params;
    }

    /** Answers on the main thread with the parameters set, or with none. */
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        AppData appData = new AppData(installParams);
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstall(appData));
    }
}
