/*
 * Runs the last profile step of the verification flow: the user picks an avatar, enters a
 * nickname, picks a birthday and grants fine location, then submits. On submit the avatar file is
 * uploaded through QiniuUploader, and the returned URL is sent with the form values as a user
 * update. The returned user replaces UserEntity's shared instance, and a dialog whose callback
 * starts face verification against that URL is shown. A successful verification opens
 * CircleSecretActivity and finishes this screen. A failed one sets verifyFailed, so later submits
 * retry only the verification until onPicked receives a new avatar.
 */
package com.galreria.xiaoqu.ui;

import android.Manifest;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.luck.picture.lib.config.PictureMimeType;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import autodispose2.AutoDispose;
import autodispose2.ObservableSubscribeProxy;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import app.databinding.BaseCheckFormBinding;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.ui.dialog.ImagePickerDialog;
import app.ui.dialog.RealVerifyDialog;
import com.tbruyelle.rxpermissions3.RxPermissions;

import app.api.ApiService;
import app.api.RxUtils;
import app.im.conversation.FaceVerifyViewModel;
import app.im.conversation.LocationViewModel;
import app.im.conversation.QiniuUploader;
import app.res.XiaoquApplication;
import app.util.PickerDialogs;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PerfectFeManStepFourActivity extends BaseBindingActivity<BaseCheckFormBinding> implements ImagePickerDialog.PickerListener {
    /**
     * Each view model is fetched lazily through ViewModelProvider, so it is scoped to this
     * activity and created on first access.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy((Function0 ) (new Function0() {
        @Override
        public QiniuUploader invoke() {
            return (QiniuUploader) (new ViewModelProvider(PerfectFeManStepFourActivity.this)).get(QiniuUploader.class);
        }
    }));
    public final Lazy faceViewModelDelegate = LazyKt.lazy((Function0)(new Function0() {
        @Override
        public FaceVerifyViewModel invoke() {
            return (FaceVerifyViewModel) (new ViewModelProvider(PerfectFeManStepFourActivity.this)).get(FaceVerifyViewModel.class);
        }
    }));
    /**
     * Holds the URL of the uploaded avatar. It is set in uploadAndUpdateAvatar and read by
     * startFaceVerify, so it stays empty until an upload has returned a URL.
     */
    public String verifyUrl = "";
    // Once face verification failed, submitting again only retries the verification, until a new
    // avatar is picked
    public boolean verifyFailed;

    /**
     * Local path of the picked image. Empty means nothing has been picked, which blocks submission
     * in both onNext and updateSubmitEnabled.
     */
    public String tmpAvatarPath = "";

    public PerfectFeManStepFourActivity() {
        super(R.layout.activity_feman_verify_step_four, "魅力女生认证");
    }

    @Override
    public void initViews() {
        this.getBindingView().setChecked(false);
        this.getBindingView().mImage.setOnClickListener(view -> {
            // The picker is limited to images, and this activity is its listener, so the choice
            // arrives in onPicked.
            ImagePickerDialog imagePickerDialog = ImagePickerDialog.Companion.newInstance(PictureMimeType.ofImage());
            imagePickerDialog.setListener(this);
            imagePickerDialog.show(this.getSupportFragmentManager(), "picker-dialog");
        });

        // Only afterTextChanged acts. It recomputes the checked flag on every edit, including when
        // the name is cleared.
        this.getBindingView().etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.getBindingView().tvBirthday.setOnClickListener(v -> {
            // Closes the soft keyboard opened by the nickname field before the date picker
            // appears.
            ViewUtils.INSTANCE.hideKeyboard(this);
            PickerDialogs.INSTANCE.showDatePicker(this, null, (date, view) -> {
                // The formatted text is what uploadAndUpdateAvatar later reads, with a midnight
                // time appended.
                PerfectFeManStepFourActivity.this.getBindingView().tvBirthday
                        .setText((CharSequence) TimeUtils.INSTANCE.format(date));
                PerfectFeManStepFourActivity.this.updateSubmitEnabled();
            });
        });
        // Location permission is requested once when the views are set up. mCaption shows the
        // outcome, and its text doubles as state: the denial text blocks submission in onNext and
        // updateSubmitEnabled.
        RxPermissions requestPerm = new RxPermissions(this);
        Observable permissionRequest = requestPerm.request(Manifest.permission.ACCESS_FINE_LOCATION);
        // Dispose together with the activity on ON_DESTROY
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy permissionProxy;
        if (untilEvent == null) {
            permissionProxy = (ObservableSubscribeProxy) permissionRequest.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        } else {
            permissionProxy = (ObservableSubscribeProxy) permissionRequest.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        }

        // Either outcome changes the caption, so the checked flag is recomputed after both
        // branches.
        permissionProxy.subscribe((Consumer<Boolean>) (granted) -> {
           if (granted) {
               LocationViewModel.Companion.locate(PerfectFeManStepFourActivity.this);
               PerfectFeManStepFourActivity.this .getBindingView().mCaption.setText("已允许");
            } else {
               this.getBindingView().mCaption.setText("请开启权限");
            }

            updateSubmitEnabled();
        });
        // Tapping the caption asks for the permission again. Unlike the request made at start, a
        // denial here also shows the application's location permission hint.
        this.getBindingView().mCaption.setOnClickListener(view -> {
            RxPermissions rxPermissions = new RxPermissions(this);
            Observable request = rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION);
            Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
            ObservableSubscribeProxy proxy;
            if (event == null) {
                proxy = (ObservableSubscribeProxy) request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
            } else {
                proxy = (ObservableSubscribeProxy) request.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, event)));
            }
            proxy.subscribe((Consumer<Boolean>) (granted) -> {
                if (granted) {
                    LocationViewModel.Companion.locate(PerfectFeManStepFourActivity.this);
                    PerfectFeManStepFourActivity.this.getBindingView().mCaption.setText("已允许");
                } else {
                    this.getBindingView().mCaption.setText("请开启权限");
                    XiaoquApplication.Companion.showLocationPermissionHint();
                }

                updateSubmitEnabled();
            });

        });
    }

    public final void onNext(View v) {
        // The checks follow the same order as updateSubmitEnabled, and only the first failing one
        // shows a toast.
        getBindingView().setChecked(false);
        if (this.tmpAvatarPath.length() == 0) {
            ToastUtils.showToast("请上传头像");
        } else if (this.getBindingView().etName.getText().length() == 0) {
            ToastUtils.showToast("请填写昵称");
        } else if (this.getBindingView().tvBirthday.getText().length() == 0) {
            ToastUtils.showToast("请选择生日");
        } else if (this.getBindingView().mCaption.getText().equals("请开启权限")) {
            ToastUtils.showToast("请开启位置权限");
        } else {
            this.getBindingView().setChecked(true);
            // After a failed verification the avatar is not uploaded again, unless a new one was
            // picked since. The earlier verifyUrl is reused.
            if (this.verifyFailed) {
                // Reuses verifyUrl from the earlier upload instead of uploading and updating the
                // user again.
                this.startFaceVerify();
            } else {
                RxUtils rxUtils = RxUtils.INSTANCE;
                // The upload runs in the background with a progress indicator. flatMap sends the
                // user update only after the upload emits its URL, so a failed upload never sends
                // an update.
                Observable upload = rxUtils.showProgress(rxUtils.doInBackground(this.getViewModel().upload(this.tmpAvatarPath)), this)
                        .flatMap((avatarUrl) -> uploadAndUpdateAvatar((String) avatarUrl));
                Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
                ObservableSubscribeProxy proxy;
                if (untilEvent == null) {
                    proxy = (ObservableSubscribeProxy) upload.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
                } else {
                    proxy = (ObservableSubscribeProxy) upload.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
                }

                proxy.subscribe((Consumer<ApiResult>) (res) -> {
                    // A result that is not ok leaves the screen as it is, with the checked flag
                    // still true, so the user can submit again.
                    if (res.isOk()) {
                        // Stores the returned user as the shared instance before the verification
                        // dialog opens.
                        UserEntity.CREATOR.setInstance((UserEntity) res.getData());
                        this.showRealVerifyDialog();
                    }

                }, (Consumer<Throwable>) (e) -> {
                    // A failed upload or request, like a failed update, leaves the step open.
                });
            }
        }

    }

    public final void showRealVerifyDialog() {
        RealVerifyDialog realVerifyDialog = RealVerifyDialog.Companion.newInstance();
        // Each invocation of this callback by the dialog starts a new face verification with the
        // current verifyUrl.
        realVerifyDialog.bindListener((Function0) (new Function0() {
            @Override
            public Object invoke() {
                retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                PerfectFeManStepFourActivity.this.startFaceVerify();
            }
        }));
        realVerifyDialog.show(this.getSupportFragmentManager(), "real-dialog");
    }

    public final void updateSubmitEnabled() {
        // The flag is set true only when all four inputs pass: an avatar is picked, the nickname
        // is not empty, the birthday is set, and the caption does not show the denial text.
        this.getBindingView().setChecked(false);
        if (this.tmpAvatarPath.length() != 0) {
            if (this.getBindingView().etName.getText().length() != 0) {
                if (this.getBindingView().tvBirthday.getText().length() != 0 && !getBindingView().mCaption.getText().equals("请开启权限")) {
                    this.getBindingView().setChecked(true);
                }
            }
        }
    }

    public final QiniuUploader getViewModel() {
        return (QiniuUploader) this.viewModelDelegate.getValue();
    }

    public final FaceVerifyViewModel getFaceViewModel() {
        return (FaceVerifyViewModel) this.faceViewModelDelegate.getValue();
    }

    public final void startFaceVerify() {
        RxUtils rxUtils = RxUtils.INSTANCE;
        // Verification runs in the background with a progress indicator, against the URL saved
        // from the last upload.
        Observable verify = rxUtils.showProgress(rxUtils.doInBackground(this.getFaceViewModel().verifyFace(this, this.verifyUrl)), this);
        Lifecycle.Event untilEvent = Lifecycle.Event.ON_DESTROY;
        ObservableSubscribeProxy proxy;
        if (untilEvent == null) {
            proxy = (ObservableSubscribeProxy) verify.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
        } else {
            proxy = (ObservableSubscribeProxy) verify.to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, untilEvent)));
        }

        // On success the next screen opens and this one finishes, so back navigation does not
        // return to the form.
        proxy.subscribe((Consumer<Boolean>) (r) -> {
            ToastUtils.showToast("人脸认证成功");
            IntentNavigator.startActivity(PerfectFeManStepFourActivity.this, CircleSecretActivity.class, null);
            PerfectFeManStepFourActivity.this.finish();
        }, (Consumer<Throwable>) (e) -> {
            // The error message replaces the title in red, and verifyFailed routes the next submit
            // straight to startFaceVerify.
            ToastUtils.showToast("认证失败");
            this.verifyFailed = true;
            this.getBindingView().mTitle.setText(e.getMessage());
            this.getBindingView().mTitle.setTextColor(Color.RED);
        });

    }

    private final ObservableSource uploadAndUpdateAvatar(String avatarUrl) {
        // The URL is stored before the update request is built, so verification uses this upload's
        // URL whatever the update returns.
        this.verifyUrl = avatarUrl;
        ApiService api = ApiService.Companion.getInstance();
        String username = this.getBindingView().etName.getText().toString();
        // A fixed midnight time is appended to the birthday text shown on screen.
        String birthday = this.getBindingView().tvBirthday.getText() + " 00:00:00";
        // Only the nickname, avatar URL, birthday and the constant 16246 are filled in. Every
        // other position is null.
        return api.updateUser(new UpdateUserEntity(username, null, null, avatarUrl, null, null, null, birthday, null, null, null, null, null, null, 16246, null));

    }

    @Override
    public void onPicked(List<String> result) {
        // An empty result is ignored, which keeps any earlier avatar and its state.
        if (!result.isEmpty()) {
            this.tmpAvatarPath = kotlin.collections.CollectionsKt.first(result);
            // A new avatar clears the failure, so the next submit uploads it and updates the user
            // again before verifying.
            this.verifyFailed = false;

            ((RequestBuilder) Glide.with(this).load(kotlin.collections.CollectionsKt.first(result)).circleCrop()).into(this.getBindingView().mImage);

            // After the picked image is shown as a circular preview, the checked flag is
            // recomputed, since the avatar is one of its four conditions.
            this.updateSubmitEnabled();
        }

    }
}
