/*
 * Drives a face-verification step. The screen shows the current avatar and lets the user pick a
 * new image. On next it either uploads the image and saves it as the avatar, or reuses the
 * existing avatar url, then shows a confirmation dialog whose listener runs the face check against
 * verifyUrl. verifyUrl, tmpAvatarPath and verifyFailed are the shared state linking onPicked,
 * onNext, updateAvatar and the verification callbacks. A successful check opens HomeActivity and
 * finishes, while a failure marks the screen so the next tap retries without the dialog.
 */
package com.galreria.xiaoqu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.luck.picture.lib.config.PictureMimeType;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.ImageTextBinding;
import app.im.conversation.FaceVerifyViewModel;
import app.im.conversation.QiniuUploader;
import app.ui.base.BaseBindingActivity;
import app.ui.dialog.ImagePickerDialog;
import app.ui.dialog.RealVerifyDialog;
import app.util.ToastUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;

public final class PerfectManActivity extends BaseBindingActivity<ImageTextBinding> implements ImagePickerDialog.PickerListener {
    /**
     * Both view models are created on the first getValue through a ViewModelProvider scoped to
     * this activity, so repeated getter calls return the same instance.
     */
    public final Lazy uploadViewModel;
    public final Lazy verifyViewModel;

    public PerfectManActivity() {
        super(R.layout.activity_man_verify, "精英男士认证");
        this.verifyViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(FaceVerifyViewModel.class));
        this.uploadViewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(QiniuUploader.class));
        // An empty tmpAvatarPath tells onNext that no new image was picked, so it falls back to
        // the cached user's avatar url.
        this.tmpAvatarPath = "";
        this.verifyUrl = "";
    }

    // Saves the uploaded image as the user's avatar and pairs the result with its url.
    public static final ObservableSource updateAvatar(PerfectManActivity perfectManActivity, String url) {
        // verifyUrl is set before the request is sent, so it holds the uploaded url even when the
        // update later fails.
        perfectManActivity.verifyUrl = url;
        // The url is carried into the Pair so onAvatarUpdated can still use it after the response
        // replaces the cached user.
        return ApiService.Companion.getInstance()
                .updateUser(new UpdateUserEntity(null, null, null, url, null, null, null, null, null, null, null, null, null,
                null, 16375, null)).map(result -> pairWithUrl(url, result));
    }

    public static final Pair pairWithUrl(String url, ApiResult result) {
        // Pair order is (result, url): onAvatarUpdated reads getFirst as the ApiResult and
        // getSecond as the url.
        return new Pair<>(result, url);
    }

    public static final void onAvatarUpdated(PerfectManActivity perfectManActivity, Pair pair) {
        // A result that is not OK is dropped here, so no dialog appears and verifyFailed stays
        // unchanged.
        if (((ApiResult) pair.getFirst()).isOk()) {
            UserEntity.CREATOR creator = UserEntity.CREATOR;
            // Replaces the shared user with the server copy, then overwrites its avatar_url with
            // the uploaded url so the cached user matches the image about to be verified.
            creator.setInstance((UserEntity) ((ApiResult) pair.getFirst()).getData());
            UserEntity instance = creator.getInstance();
            Object second = pair.getSecond();
            instance.setAvatar_url((String) second);
            perfectManActivity.showRealDialog();
        }
    }

    public static final void loadAvatarDelayed(PerfectManActivity perfectManActivity) {
        // Called from the 50 ms postDelayed in initViews, and the Glide load itself runs through
        // runOnUiThread.
        perfectManActivity.runOnUiThread(() -> loadAvatarPreview(perfectManActivity));
    }

    /**
     * Reads the avatar from the shared UserEntity instance, so it shows whatever avatar the cached
     * user holds when it runs.
     */
    public static final void loadAvatarPreview(PerfectManActivity perfectManActivity) {
        ((RequestBuilder) Glide.with(perfectManActivity).load(UserEntity.CREATOR.getInstance().getAvatar_url()).circleCrop()).into(perfectManActivity.getBinding().icon);
    }

    public static final void openPicker(PerfectManActivity perfectManActivity, View view) {
        // The picker is limited to images through PictureMimeType.ofImage, and chosen paths come
        // back to onPicked because this activity is set as the listener.
        ImagePickerDialog dialog = ImagePickerDialog.Companion.newInstance(PictureMimeType.ofImage());
        dialog.setListener(perfectManActivity);
        dialog.show(perfectManActivity.getSupportFragmentManager(), "picker-dialog");
    }

    public final void showRealDialog() {
        RealVerifyDialog dialog = RealVerifyDialog.Companion.newInstance();
        // Confirming the dialog starts submitVerification with the verifyUrl set earlier by
        // updateAvatar or by the fallback branch of onNext.
        dialog.bindListener(() -> {
            submitFromDialog(this);
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "real-dialog");
    }

    public static final void submitFromDialog(PerfectManActivity perfectManActivity) {
        perfectManActivity.submitVerification();
    }

    public final void submitVerification() {
        RxUtils rxUtils = RxUtils.INSTANCE;
        // Runs verifyFace for verifyUrl off the main thread while a progress indicator shows.
        Observable observable = rxUtils.showProgress(rxUtils.doInBackground(getVerifyViewModel().verifyFace(this, this.verifyUrl)), this);
        // Disposed automatically when the activity is destroyed.
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
            proxy = (ObservableSubscribeProxy) converted;
        } else {
            Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
            proxy = (ObservableSubscribeProxy) converted;
        }
        // Success leaves the screen, and failure sets verifyFailed for the retry path in onNext.
        proxy.subscribe((Consumer<Boolean>) ok -> onVerifySuccess(this, ok), (Consumer<Throwable>) th -> onVerifyError(this, th));
    }

    public static final void onVerifySuccess(PerfectManActivity perfectManActivity, Boolean bool) {
        // The emitted Boolean is not inspected, so any emission counts as success.
        ToastUtils.showToast("人脸认证成功");
        Intent intent = new Intent(perfectManActivity, HomeActivity.class);
        // NEW_TASK with CLEAR_TOP closes activities above an existing HomeActivity in the task,
        // and finish closes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        perfectManActivity.startActivity(intent);
        perfectManActivity.finish();
    }

    public static final void onVerifyError(PerfectManActivity perfectManActivity, Throwable th) {
        String message = th.getMessage();
        // A Throwable without a message falls back to the generic failure text.
        if (message == null) {
            message = "认证失败";
        }
        ToastUtils.showToast(message);
        // This flag makes the next onNext skip the upload and retry verification with the same
        // verifyUrl, until onPicked takes a new image.
        perfectManActivity.verifyFailed = true;
        perfectManActivity.getBinding().label.setText("头像认证失败，请确保头像为本人头像，且清晰无遮挡");
        perfectManActivity.getBinding().label.setTextColor(Color.RED);
    }

    @Override
    public void onPicked(List<String> list) {
        if (!list.isEmpty()) {
            // Only the first path is used, and an empty list leaves the previous choice and
            // verifyFailed untouched.
            this.tmpAvatarPath = kotlin.collections.CollectionsKt.first(list);
            // Clearing the flag sends the next onNext down the upload path with the new image
            // instead of retrying the old url.
            this.verifyFailed = false;
            ((RequestBuilder) Glide.with(this).load(kotlin.collections.CollectionsKt.first(list)).circleCrop()).into(getBinding().icon);
        }
    }

    @Override
    public void initViews() {
        // The avatar preview is loaded 50 ms after posting to the icon view rather than directly
        // in initViews.
        getBinding().icon.postDelayed(() -> loadAvatarDelayed(this), 50L);
        getBinding().icon.setOnClickListener(view -> openPicker(this, view));
    }

    /**
     * There are three paths. After a failed verification, with no image picked since, it retries
     * directly. With a newly picked image it uploads, saves, then shows the dialog. Otherwise it
     * shows the dialog at once.
     */
    public final void onNext(View view) {
        if (this.verifyFailed) {
            submitVerification();
        } else if (this.tmpAvatarPath.length() > 0) {
            RxUtils rxUtils = RxUtils.INSTANCE;
            // The upload emits the stored url, which flatMap passes to updateAvatar, so the update
            // request starts only after the upload emits.
            Observable observable = rxUtils.showProgress(rxUtils.doInBackground(getUploadViewModel().upload(this.tmpAvatarPath)), this)
                    .flatMap(url -> updateAvatar(this, (String) url));
            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy proxy;
            if (untilEvent == null) {
                Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
                proxy = (ObservableSubscribeProxy) converted;
            } else {
                Object converted = observable.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
                proxy = (ObservableSubscribeProxy) converted;
            }
            // The dialog is reached only through onAvatarUpdated, after the update reports
            // success. A failed upload or request leaves the screen unchanged, as a failed update
            // does.
            proxy.subscribe((Consumer<Pair>) pair -> onAvatarUpdated(this, pair), (Consumer<Throwable>) th -> { });
        }
        else { this.verifyUrl = UserEntity.CREATOR.getInstance().getAvatar_url(); showRealDialog(); }
    }

    public final QiniuUploader getUploadViewModel() {
        return (QiniuUploader) this.uploadViewModel.getValue();
    }

    public final FaceVerifyViewModel getVerifyViewModel() {
        return (FaceVerifyViewModel) this.verifyViewModel.getValue();
    }
    /**
     * Local path of the picked image. It is changed only by onPicked, so each later onNext without
     * a failure uploads it again.
     */
    public String tmpAvatarPath;
    /**
     * Set only by onVerifyError and cleared only by onPicked.
     */
    public boolean verifyFailed;
    /**
     * Url handed to verifyFace. It is set by updateAvatar or, without a picked image, from the
     * cached user's avatar in onNext.
     */
    public String verifyUrl;
}
