/*
 * Runs each start's download on its own thread: onStartCommand reads the "url" extra, download
 * streams the response into one fixed cache file, install hands that file to the package
 * installer, and the service then stops itself for that start id. Every run writes to the same
 * cache file, and FileOutputStream truncates it first.
 */
package com.galreria.xiaoqu.upgrade;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the package at the "url" extra into the cache and hands it to the system installer.
 */
public final class DownloadService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default result keeps the service sticky, and a sticky restart can deliver a null
        // intent, so the null check on the next line is needed.
        int result = super.onStartCommand(intent, flags, startId);
        String url = intent == null ? null : intent.getStringExtra("url");
        if (url != null) {
            new Thread(() -> download(url, startId)).start();
        }
        return result;
    }

    /**
     * Runs off the main thread. A failed download is only printed, and nothing is installed.
     */
    public final void download(String url, int startId) {
        File file = new File(getCacheDir(), "upgrade.apk");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // Runs whether or not the copy throws.
                connection.disconnect();
            }
            // Reached only if the whole body was written without an IOException.
            install(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Also reached after a caught IOException. stopSelf(startId) stops only if no newer start
        // has arrived.
        stopSelf(startId);
    }

    /**
     * The file is shared through the app's FileProvider (authority <package>.fileprovider).
     */
    public final void install(File file) {
        // The file must lie inside a path the provider is configured to share, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when starting an activity from a Service context, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is used only through start
        // commands.
        return null;
    }
}
