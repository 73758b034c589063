package app.util;

import android.widget.Toast;

import app.res.XiaoquApplication;

/**
 * Short toasts on the application context. Call it on the main thread. The flag decides whether
 * the toast is shown at all, so a silent check passes false.
 */
public final class ToastUtils {
    public static final ToastUtils INSTANCE = new ToastUtils();

    private ToastUtils() {
    }

    public static final void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, true);
    }

    public static final void showToast(String msg, int duration, boolean show) {
        if (show) {
            Toast.makeText(XiaoquApplication.Companion.getContext(), msg, duration).show();
        }
    }
}
