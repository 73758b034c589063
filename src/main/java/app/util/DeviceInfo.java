package app.util;

import android.content.Context;

import java.util.UUID;

import app.cache.MaskPreferences;

public final class DeviceInfo {
    public static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    /**
     * A random id made on first use and kept in the "uuid" preference, which logout keeps.
     */
    public final String getDeviceId(Context context) {
        MaskPreferences prefs = MaskPreferences.Companion.getInstance();
        if (prefs.getUuid().length() == 0) {
            prefs.setUuid(UUID.randomUUID().toString());
        }
        return prefs.getUuid();
    }
}
