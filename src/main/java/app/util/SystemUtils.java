/*
 * Fires a single vibration through the system Vibrator service.
 */
package app.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

public final class SystemUtils {
    public static final SystemUtils INSTANCE = new SystemUtils();

    private SystemUtils() {
    }

    /**
     * One vibration of the given length in ms and amplitude (1..255).
     */
    public static final void vibrate(Context context, long millis, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // On a device with no vibrator, or no such service, nothing happens and no error is
        // raised.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, amplitude));
        }
    }
}
