package com.galreria.xiaoqu.upgrade;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public final class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int result = super.onStartCommand(intent, flags, startId);
        // A restarted service can be handed a null intent, so the url extra is read only when one
        // exists.
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            url.length();
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
