/*
 * Avatar check screen. The user may pick a new image. Pressing next then either uploads it, stores
 * its URL on the user record and opens the real-name dialog, or, with no new image, opens that
 * dialog for the current avatar URL. The dialog's callback runs face verification against
 * verifyUrl: success goes to HomeActivity and finishes, and failure sets authFailed so the next
 * press verifies again without uploading. tmpAvatarPath, verifyUrl and authFailed carry this state
 * between the picker, the network chain and the dialog.
 */
package com.galreria.xiaoqu.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import app.api.ApiService;
import app.cache.MaskPreferences;
import app.api.RxUtils;
import app.ui.base.BaseBindingActivity;
import app.databinding.SquareImageBinding;
import app.ui.dialog.ImagePickerDialog;
import app.ui.dialog.RealVerifyDialog;
import app.util.ToastUtils;
import app.im.conversation.FaceVerifyViewModel;
import app.im.conversation.QiniuUploader;
import com.luck.picture.lib.config.PictureMimeType;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AvatarUploadActivity extends BaseBindingActivity<SquareImageBinding> implements ImagePickerDialog.PickerListener {
    /**
     * Both view models come from this activity's ViewModelProvider on first use.
     */
    public final Lazy uploadViewModel;
    public final Lazy userViewModel;
    /**
     * Set after a failed face check; onNext then retries verification without uploading again,
     * until a newly picked image clears it.
     */
    public boolean authFailed;
    /**
     * Local path of the last picked image. It stays empty until a pick, which onNext reads as
     * keeping the current avatar.
     */
    public String tmpAvatarPath = "";
    /**
     * URL handed to face verification. uploadAndUpdate sets it from the upload result, and onNext
     * sets it from the stored avatar URL.
     */
    public String verifyUrl = "";

    public AvatarUploadActivity() {
        super(R.layout.activity_avatar_upload, "头像认证");
        uploadViewModel = LazyKt.lazy(() -> { return (QiniuUploader) new ViewModelProvider(AvatarUploadActivity.this).get(QiniuUploader.class); });
        userViewModel = LazyKt.lazy(() -> { return (FaceVerifyViewModel) new ViewModelProvider(AvatarUploadActivity.this).get(FaceVerifyViewModel.class); });
    }

    /**
     * Where a finished sign-in goes: this check while the stored config requires it of a user who
     * isn't certified yet, otherwise home.
     */
    public static Class<? extends Activity> afterSignIn() {
        // For example, a required avatar and an uncertified user lead to this screen; if either
        // condition fails, the result is HomeActivity.
        return MaskPreferences.Companion.getInstance().isAvatarRequire() && !UserEntity.CREATOR.getInstance().isCert() ? AvatarUploadActivity.class : HomeActivity.class;
    }

    /**
     * verifyUrl is set as soon as the upload yields a URL, before the update request returns.
     */
    public static final ObservableSource uploadAndUpdate(AvatarUploadActivity activity, String url) {
        activity.verifyUrl = url;
        // Only the avatar URL is set among the object arguments; the rest are null. The response
        // is paired with the URL so the subscriber gets both.
        return ApiService.Companion.getInstance().updateUser(new UpdateUserEntity(null, null, null, url, null, null, null, null, null, null, null, null, null, null, 16375, null)).map(result -> pairResult(url, result));
    }

    public static final Pair pairResult(String url, ApiResult result) {
        return new Pair<>(result, url);
    }

    public static final void onUpdateResult(AvatarUploadActivity activity, Pair it) {
        if (((ApiResult) it.getFirst()).isOk()) {
            // The returned user replaces the stored one first, then its avatar URL is overwritten
            // with the uploaded URL; in the reverse order that URL would be lost. A result that
            // isn't ok does nothing.
            UserEntity.CREATOR.setInstance((UserEntity) ((ApiResult) it.getFirst()).getData());
            UserEntity.CREATOR.getInstance().setAvatar_url((String) it.getSecond());

            activity.showRealNameDialog();
        }
    }

    public static final void onAvatarClick(AvatarUploadActivity activity, View view) {
        ImagePickerDialog dialog = ImagePickerDialog.Companion.newInstance(PictureMimeType.ofImage());
        dialog.setListener(activity);
        dialog.show(activity.getSupportFragmentManager(), "picker-dialog");
    }

    /**
     * The dialog's callback starts face verification through retryVerify.
     */
    public final void showRealNameDialog() {
        RealVerifyDialog dialog = RealVerifyDialog.companion.newInstance();

        class RealNameDialogCallback extends Lambda<Unit> implements Function0<Unit> {
            public RealNameDialogCallback() {
                super(0);
            }

            public final void retry() {
                AvatarUploadActivity.retryVerify(AvatarUploadActivity.this);
            }

            @Override
            public Unit invoke() {
                retry();
                return Unit.INSTANCE;
            }
        }

        dialog.bindListener(new RealNameDialogCallback());
        dialog.show(getSupportFragmentManager(), "real-dialog");
    }

    public final void verifyFace() {
        // Verification runs inside the RxUtils scheduler and loading wrappers and is disposed at
        // ON_DESTROY, so no callback reaches a destroyed activity.
        Observable start = RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(getUserViewModel().verifyFace(this, verifyUrl)), this);

        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            Object using = start.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
            proxy = (ObservableSubscribeProxy) using;
        } else {
            Object using = start.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
            proxy = (ObservableSubscribeProxy) using;
        }

        proxy.subscribe((Consumer<Boolean>) it -> { onVerifySuccess(this, it); }, (Consumer<Throwable>) it -> { onVerifyError(this, it); });
    }

    public static final void onVerifySuccess(AvatarUploadActivity activity, Boolean it) {
        ToastUtils.showToast("人脸认证成功");

        Intent intent = new Intent(activity, HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity, and finishing this
        // screen keeps back from returning to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
        activity.finish();
    }

    public static final void onVerifyError(AvatarUploadActivity activity, Throwable it) {

        String message = it.getMessage();
        if (message == null) {
            message = "认证失败";
        }

        ToastUtils.showToast(message);
        // Marks the failure so the next onNext only retries verification, unless a new image is
        // picked first.
        activity.authFailed = true;
        // The hint turns red and stays red; a new pick resets authFailed but not this text.
        activity.getBinding().textView.setText("头像认证失败，请确保头像为本人头像，且清晰无遮挡");
        activity.getBinding().textView.setTextColor(Color.RED);
    }

    public static final void retryVerify(AvatarUploadActivity activity) {
        activity.verifyFace();
    }

    @Override
    public void onPicked(List<String> paths) {
        if (!paths.isEmpty()) {
            // Only the first path is used. An empty list leaves the earlier pick and the failure
            // state unchanged.
            this.tmpAvatarPath = kotlin.collections.CollectionsKt.first(paths);
            // Clearing the flag makes the next press upload this image instead of verifying the
            // old URL again.
            this.authFailed = false;
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(kotlin.collections.CollectionsKt.first(paths)).circleCrop())).into(((SquareImageBinding) getBinding()).imageView);
        }
    }

    /**
     * Shows the stored avatar circle-cropped and makes a tap on it open the image picker, with
     * this activity as listener.
     */
    @Override
    public void initViews() {
        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(UserEntity.CREATOR.getInstance().getAvatar_url()).circleCrop())).into(((SquareImageBinding) getBinding()).imageView);

        ((SquareImageBinding) this.getBinding()).imageView.setOnClickListener(it -> { onAvatarClick(this, it); });
    }

    public final void onNext(View v) {
        // Checked first: after a failed verification, pressing next retries with the same
        // verifyUrl and uploads nothing.
        if (authFailed) {
            verifyFace();

            return;
        }

        if (tmpAvatarPath.length() > 0) {
            // withLoading and applySchedulers wrap only the upload; flatMap chains the update
            // request after them.
            Observable start = RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(getUploadViewModel().upload(tmpAvatarPath)), this)
                .flatMap(it -> uploadAndUpdate(this, (String) it));

            Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy proxy;
            if (untilEvent == null) {
                Object using = start.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
                proxy = (ObservableSubscribeProxy) using;
            } else {
                Object using = start.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
                proxy = (ObservableSubscribeProxy) using;
            }

            // A failed upload or request, like a failed update, leaves the screen as it is.
            proxy.subscribe((Consumer<Pair>) it -> { onUpdateResult(this, it); }, (Consumer<Throwable>) it -> { });
        }
        else {
            // With no new image, the current avatar URL is verified as it is, with no upload or
            // update.
            verifyUrl = UserEntity.CREATOR.getInstance().getAvatar_url();
            showRealNameDialog();
        }
    }

    public final QiniuUploader getUploadViewModel() {
        return (QiniuUploader) this.uploadViewModel.getValue();
    }

    public final FaceVerifyViewModel getUserViewModel() {
        return (FaceVerifyViewModel) this.userViewModel.getValue();
    }
}
