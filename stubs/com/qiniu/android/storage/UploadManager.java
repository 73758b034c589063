// Stand-in for the Qiniu upload SDK: form-uploads a file by HTTP POST to the configured zone's upload host.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /**
     * Posts multipart fields "token", "key" (when given) and "file" to the upload host, off the
     * main thread. The host's JSON answer (for example {"hash":..,"key":..}) reaches the handler
     * on the main thread together with the key it names; status 200 is success.
     */
    public void put(String filePath, String key, String token, UpCompletionHandler handler, Object options) {
        // The options argument is never read, so progress, cancellation and extra parameters set
        // in Qiniu's upload options take no effect, and each file goes up in one form post with no
        // resumable chunks.
        EXECUTOR.execute(() -> {
            ResponseInfo info;
            JSONObject json = null;
            String answerKey = key;
            try {
                File file = new File(filePath);
                MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("token", token)
                        .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                if (key != null) {
                    body.addFormDataPart("key", key);
                }
                OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                        .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                        .build();
                try (Response response = client.newCall(new Request.Builder().url(uploadUrl()).post(body.build()).build()).execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (response.code() == 200) {
                        json = new JSONObject(text);
                        answerKey = json.optString("key", key);
                        info = new ResponseInfo(200, null);
                    } else {
                        info = new ResponseInfo(response.code(), text);
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e));
            }
            ResponseInfo done = info;
            JSONObject answer = json;
            String doneKey = answerKey;
            new Handler(Looper.getMainLooper()).post(() -> handler.complete(doneKey, done, answer));
        });
    }

    private String uploadUrl() {
        if (config.zone == null) {
            throw new IllegalStateException("no upload host configured");
        }
        String host = config.zone.upHost();
        if (host.startsWith("http://") || host.startsWith("https://")) {
            return host;
        }
        return (config.useHttps ? "https://" : "http://") + host;
    }
}
