/*
 * Blends two colour strings by interpolating each of the four channels separately, then formats
 * the result back as eight hex digits.
 */
package app.util;

import android.graphics.Color;

public final class ColorUtils {
    public static final ColorUtils INSTANCE = new ColorUtils();

    private ColorUtils() {
    }

    /**
     * Blends two "#AARRGGBB" colours channel by channel; fraction 0 gives from, 1 gives to. The
     * answer is again "#AARRGGBB".
     */
    public static final String evaluateColor(String from, String to, float fraction) {
        // Color.parseColor also accepts "#RRGGBB", which reads as alpha 255, and throws
        // IllegalArgumentException on text it cannot read.
        int start = Color.parseColor(from);
        int end = Color.parseColor(to);
        int a = blend(Color.alpha(start), Color.alpha(end), fraction);
        int r = blend(Color.red(start), Color.red(end), fraction);
        int g = blend(Color.green(start), Color.green(end), fraction);
        int b = blend(Color.blue(start), Color.blue(end), fraction);
        return String.format("#%02X%02X%02X%02X", a, r, g, b);
    }

    private static int blend(int from, int to, float fraction) {
        // Example: from 0x20 to 0xA0 at fraction 0.5 gives 32 + 128 * 0.5 = 96, which is 0x60.
        return Math.round(from + (to - from) * fraction);
    }
}
