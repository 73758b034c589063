/*
 * Moves images in two directions. toBase64 fetches a remote image over HTTP and turns its bytes
 * into one Base64 string, lazily inside an Observable; it does not use its context. saveImage
 * copies a local file into the shared picture collection through the ContentResolver and returns
 * the new entry's Uri.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageUtils {
    public static final ImageUtils INSTANCE = new ImageUtils();

    private ImageUtils() {
    }

    /**
     * Downloads the image at url when subscribed and emits its bytes as Base64. A failed download
     * ends the stream with an error.
     */
    public final Observable<String> toBase64(Context context, String url) {
        // The blocking call runs once per subscription, on whatever thread subscribes, so the
        // subscriber must pick a background scheduler.
        return Observable.fromCallable(() -> {
            // try-with-resources closes the response, and with it the body, on both success and
            // error.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                }
                // NO_WRAP keeps the whole encoding on one line, with no inserted newlines.
                return Base64.encodeToString(response.body().bytes(), Base64.NO_WRAP);
            }
        });
    }

    /**
     * Copies the file into the shared picture collection (MediaStore), which needs no storage
     * permission from Android 10 on.
     */
    public final Uri saveImage(Context context, File file) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond timestamp keeps names of separate saves apart. The entry is labelled
        // JPEG whatever the file holds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "xq_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            throw new IOException("MediaStore refused the image");
        }
        // Copies in 8 KB chunks so a large file is never held whole in memory. Both streams close
        // even when a read or write throws.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return uri;
    }
}
