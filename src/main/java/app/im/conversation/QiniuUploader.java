/*
 * Uploads a local file to Qiniu storage and emits a URL made from the upload host and the hash the
 * server returns. upload first resolves a token and host, calling the server only when both cached
 * values are empty. storeUploadToken then saves them on the instance and rebuilds the
 * UploadManager around that host. startUpload puts the file with the stored token, and
 * onUploadComplete turns the SDK callback into an Observable item or error. The token, host and
 * uploadManager are shared by successive uploads on one instance.
 */
package app.im.conversation;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.api.Meta;
import com.google.gson.internal.LinkedTreeMap;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import androidx.lifecycle.ViewModel;

import app.api.ApiService;
import app.error.ErrorCodeException;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

/**
 * 七牛上传
 */
public final class QiniuUploader extends ViewModel {
    /**
     * Empty host and token mean nothing has been fetched yet. Once storeUploadToken stores them, every later
     * upload on this instance reuses them.
     */
    public String uploadHost = "";
    public String uploadToken = "";
    /**
     * Replaced by storeUploadToken on every successful token step.
     */
    public UploadManager uploadManager;
    /**
     * Used only for the first manager; after storeUploadToken, the manager is built from the fixed
     * zone alone, so these settings no longer apply.
     */
    public final Configuration uploadConfig = new Configuration.Builder()
        .connectTimeout(90) // 链接超时。默认90秒
        .useHttps(true) // 是否使用https上传域名
        .useConcurrentResumeUpload(true) // 使用并发上传，使用并发上传时，除最后一块大小不定外，其余每个块大小固定为4M，
        .concurrentTaskCount(3) // 并发上传线程数量为3
        .responseTimeout(90) // 服务器响应超时。默认90秒
        .recorder(null) // recorder分片上传时，已上传片记录器。默认null
        .recorder(null, null) // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
        .build();

    public QiniuUploader() {
        uploadManager = new UploadManager(uploadConfig);
    }

    public final Observable<String> upload(String path) {
        // Observable.just captures token and host when upload is called, not when the stream is
        // subscribed.
        return Observable.just(new Pair<>(uploadToken, uploadHost))
            .flatMap(pair -> requestToken(pair))
            .map(result -> storeUploadToken(this, result))
            .flatMap(token -> uploadFile(this, path, token));
    }

    public static final ObservableSource<? extends ApiResult> requestToken(Pair<String, String> cached) {
        // The server is asked only when both values are empty; if just one is empty, the cached
        // pair is reused as it is.
        if(cached.getFirst().length() == 0 && cached.getSecond().length() == 0){
            return ApiService.Companion.getInstance().getUploadToken();
        } else {
            Map<String, Object> map = new LinkedTreeMap<>();
            map.put("token", cached.getFirst());
            map.put("host", cached.getSecond());
            // Wraps the cached values in the same map shape as the server reply, so storeUploadToken reads both
            // the same way.
            return Observable.just(new ApiResult(map, new Meta(0, "", null)));
        }
    }

    /**
     * Stores host and token from an ok reply, and sends later uploads to that host. A missing key
     * becomes the string "null". A failed reply errors and leaves the cache unchanged.
     */
    public static final String storeUploadToken(QiniuUploader qiniuUploader, ApiResult result) throws ErrorCodeException {
        if(result.isOk()){
            qiniuUploader.uploadHost = String.valueOf(((LinkedTreeMap) result.getData()).get("host"));
            qiniuUploader.uploadToken = String.valueOf(((LinkedTreeMap) result.getData()).get("token"));
            // The manager is rebuilt on every upload, even when host and token came from the
            // cache.
            qiniuUploader.uploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{qiniuUploader.uploadHost})).build());
            return qiniuUploader.uploadToken;
        } else {
            throw new ErrorCodeException("0", "上传失败");
        }
    }

    public static final ObservableSource<String> uploadFile(QiniuUploader qiniuUploader, String path, String token) {
        return Observable.create(emitter -> startUpload(qiniuUploader, path, emitter));
    }

    public static final void startUpload(QiniuUploader qiniuUploader, String path, ObservableEmitter<String> emitter) {
        qiniuUploader.uploadManager.put(path, null, qiniuUploader.uploadToken, (key, info, response) -> {
            onUploadComplete(emitter, qiniuUploader, key, info, response);
        }, null);
    }

    public static final void onUploadComplete(ObservableEmitter<String> emitter, QiniuUploader qiniuUploader, String key, ResponseInfo info, JSONObject response) {
        try {
            System.out.println("key = [" + key + "], info = [" + info + "], response = [" + response + ']');
            if (info.isOK()) {
                emitter.onNext(qiniuUploader.uploadHost + '/' + response.get("hash"));
            } else {
                emitter.onError(new ErrorCodeException("1", "上传失败"));
            }
            // After onError this call has no effect, since an RxJava emitter ignores events once
            // it has terminated.
            emitter.onComplete();
        } catch (Throwable thrown) {
            // Rethrows a checked exception such as the JSONException from response.get without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // 原样抛出回调中的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
