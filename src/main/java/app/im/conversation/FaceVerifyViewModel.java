/*
 * Runs one face verification as a single Rx chain. The image at the given url is base64-encoded
 * and sent to detectFace, and the returned auth data becomes the SDK input bundle. The
 * WbCloudFaceVerify SDK is then initialised and its verify screen is started. After a successful
 * face check, the server is asked for the detect info, and that result is mapped to true or to an
 * ErrorCodeException. The one-element orderNo and nonce arrays are written by prepareVerifyData
 * and read by fetchDetectInfo, so the sync request only works after the auth step.
 */
package app.im.conversation;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.FaceVerifyEntity;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiService;
import app.api.RxUtils;
import app.error.ErrorCodeException;
import app.ui.dialog.LoadingDialog;
import app.util.ImageUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import timber.log.Timber;

public final class FaceVerifyViewModel extends ViewModel {

    /**
     * The returned Observable emits true only when the upload, SDK login, face check and sync all
     * succeed; an error at any step ends the chain. The url gets a fixed image query suffix before
     * it is encoded.
     */
    public final Observable<Boolean> verifyFace(FragmentActivity activity, String url) {
        // Filled in from the auth info and read again when the result is synced
        String[] orderNo = {""};
        // One-element arrays let the lambdas below store values after the locals are captured,
        // since Java lambdas cannot reassign a captured local.
        String[] nonce = {""};
        // Switching to the main thread before prepareVerifyData means the SDK init and the verify
        // screen are started from the main thread.
        return RxUtils.INSTANCE.doInBackground(
            ImageUtils.INSTANCE.toBase64(activity, url + "?imageView2/2/w/1000")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading(activity, disposable))
                .flatMap(FaceVerifyViewModel::detectAuth)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(res -> prepareVerifyData(orderNo, nonce, activity, res))
                .flatMap(it -> startFaceVerify(activity, it))).flatMap(it -> fetchDetectInfo(orderNo, nonce, it))
            .map(it -> checkSyncResult(it));

    }

    /**
     * Called from doOnSubscribe, so the loading dialog appears as soon as the chain is subscribed.
     */
    public static final void showLoading(FragmentActivity activity, Disposable disposable) {
        LoadingDialog.Companion.show(activity);
    }

    /**
     * Sends the base64 image to detectFace; the response carries the faceId, orderNo, nonce, sign
     * and licence used to build the SDK input.
     */
    public static final ObservableSource<ApiResult<FaceVerifyEntity>> detectAuth(String it) {
        return ApiService.Companion.getInstance().detectFace(it);
    }

    /**
     * A non-ok auth response ends the chain with ErrorCodeException. On success this builds the SDK
     * input bundle and saves orderNo and nonce for the later sync request.
     */
    public static final ObservableSource<Boolean> prepareVerifyData(String[] orderNo, String[] nonce, FragmentActivity activity, ApiResult<FaceVerifyEntity> res) throws ErrorCodeException {
        if (!res.isOk()) {
            throw new ErrorCodeException("0", "获取认证信息失败");
        }
        Bundle data = new Bundle();

        // Arguments follow the InputData constructor order, taken from the auth response, with the
        // mode fixed to GRADE.
        WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(
            res.getData().getFaceId(),
            res.getData().getOrderNo(),
            res.getData().getWebankAppId(),
            res.getData().getVersion(),
            res.getData().getNonce(),
            res.getData().getUserId(),
            res.getData().getSign(),
            FaceVerifyStatus.Mode.GRADE,
            res.getData().getLicence()
        );
        // These bundle keys are what initSdk receives; the input data travels as a Serializable.
        data.putSerializable("inputData", inputData);
        data.putString("colorMode", "black");
        data.putBoolean("videoUpload", true);

        // Saved here because fetchDetectInfo runs later in the chain and has no access to the auth
        // response.
        orderNo[0] = res.getData().getOrderNo();
        nonce[0] = res.getData().getNonce();

        // Observable.create delays the SDK login until subscription, so initialisation happens on
        // the main thread set just above.
        return Observable.create((ObservableOnSubscribe<Boolean>) it -> initFaceSdk(activity, data, it));
    }

    /**
     * Turns the SDK login callback into a single emission: success emits true and completes, while
     * failure raises ErrorCodeException code 0 and the WbFaceError details are not passed on.
     */
    public static final void initFaceSdk(FragmentActivity activity, Bundle data, ObservableEmitter<Boolean> it) {
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                it.onNext(true);
                it.onComplete();
            }

            @Override
            public void onLoginFailed(WbFaceError wbFaceError) {
                it.onError(new ErrorCodeException(0, "初始化人脸认证失败"));
            }
        });
    }

    /**
     * The Boolean from the login step is only a signal that init succeeded; the verify screen
     * starts once per subscription.
     */
    public static final ObservableSource<Boolean> startFaceVerify(FragmentActivity activity, Boolean it) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> launchFaceVerify(activity, emitter));
    }

    public static final void launchFaceVerify(FragmentActivity activity, ObservableEmitter<Boolean> it) {
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, (wbFaceVerifyResult) -> {
            handleVerifyResult(it, wbFaceVerifyResult);
        });
    }

    /**
     * A successful result emits true. A failure logs the SDK reason, code and desc, then errors
     * with a cancel message for code "41000" and with the SDK reason otherwise. The final
     * onComplete only takes effect on the success path, because an RxJava create emitter ignores
     * terminal events after onError.
     */
    public static final void handleVerifyResult(ObservableEmitter<Boolean> it, WbFaceVerifyResult result) {
        if (result != null && result.isSuccess()) {
            it.onNext(true);
        } else {
            Timber.e("人脸认证失败,reason:" + result.getError().getReason() + ",code:" + result.getError().getCode() + ",desc:" + result.getError().getDesc(), new Object[0]);
            //41000为自己取消认证
            if (Objects.equals(result.getError().getCode(), "41000")) {
                it.onError(new ErrorCodeException(0, "取消认证"));
            } else {
                String reason = result.getError().getReason();
                it.onError(new ErrorCodeException(0, reason));
            }
        }

        it.onComplete();
    }

    /**
     * Reads the orderNo and nonce stored by prepareVerifyData; the incoming Boolean is ignored.
     */
    public static final ObservableSource<? extends ApiResult<?>> fetchDetectInfo(String[] orderNo, String[] nonce, Boolean it) {
        return ApiService.Companion.getInstance().getDetectInfo(orderNo[0], nonce[0]);
    }

    /**
     * Turns a non-ok sync response into ErrorCodeException. Otherwise the whole verification yields
     * true.
     */
    public static final Boolean checkSyncResult(ApiResult<?> it) throws ErrorCodeException {
        if (!it.isOk()) {
            throw new ErrorCodeException("0", "同步认证失败");
        }
        return true;
    }
}
