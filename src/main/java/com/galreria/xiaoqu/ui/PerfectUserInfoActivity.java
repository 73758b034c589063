/*
 * Collects a first-run profile: the user picks an avatar image, types a nickname, chooses a
 * birthday, and may have an invite code prefilled from install parameters. onNext checks avatar,
 * nickname and birthday in that order, uploads the image, then sends one updateUser request built
 * from the uploaded url and the current form values. On an OK result the shared UserEntity is
 * replaced, the afterSignIn target of AvatarUploadActivity opens, and this screen finishes.
 * tmpAvatarPath is the only state kept between the picker callback and onNext.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;
import com.luck.picture.lib.config.PictureMimeType;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.ActivityPerfectUserinfoBinding;
import app.im.conversation.QiniuUploader;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.ui.dialog.ImagePickerDialog;
import app.util.PickerDialogs;
import app.util.TimeUtils;
import app.util.ToastUtils;
import app.util.ViewUtils;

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

import java.util.Date;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

/**
 * First-run profile form with avatar, nickname, birthday and an optional invite code. The avatar
 * is uploaded first, then the profile is saved, then HomeActivity opens (the avatar check first,
 * while the config requires it of an uncertified user).
 */
public final class PerfectUserInfoActivity extends BaseBindingActivity<ActivityPerfectUserinfoBinding> implements ImagePickerDialog.PickerListener {
    /**
     * Created on the first getValue through a ViewModelProvider scoped to this activity.
     */
    public final Lazy viewModel;

    public PerfectUserInfoActivity() {
        super(R.layout.activity_perfect_userinfo, "完善资料");
        this.viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(QiniuUploader.class));
        // Empty means no image is picked yet, and onNext refuses to continue until onPicked sets
        // it.
        this.tmpAvatarPath = "";
    }

    // Saves the uploaded avatar together with the entered name, birthday and optional invite code.
    public static final ObservableSource updateProfile(PerfectUserInfoActivity perfectUserInfoActivity, String avatarUrl) {
        // Form views are read when the upload emits, not when the button was pressed. The birthday
        // text gets a midnight time appended, and an empty invite-code field is sent as null
        // rather than an empty string.
        return ApiService.Companion.getInstance().updateUser(new UpdateUserEntity(perfectUserInfoActivity.getBinding().etName.getText().toString(), null, null, avatarUrl, null, null, null, perfectUserInfoActivity.getBinding().tvBirthday.getText() + " 00:00:00", null, null, null, null, null, perfectUserInfoActivity.getBinding().edRequestCode.getText().length() == 0 ? null : perfectUserInfoActivity.getBinding().edRequestCode.getText().toString(), 8054, null));
    }

    public static final void onProfileUpdated(PerfectUserInfoActivity perfectUserInfoActivity, ApiResult apiResult) {
        // A non-OK result is ignored, leaving the form filled in so the user can press next again.
        if (apiResult.isOk()) {
            UserEntity.CREATOR.setInstance((UserEntity) apiResult.getData());
            // Navigation goes to the afterSignIn target, and finish removes this form from the
            // back stack.
            IntentNavigator.startActivity(perfectUserInfoActivity, AvatarUploadActivity.afterSignIn(), null);
            perfectUserInfoActivity.finish();
        }
    }

    public static final void openPicker(PerfectUserInfoActivity perfectUserInfoActivity, View view) {
        ImagePickerDialog dialog = ImagePickerDialog.Companion.newInstance(PictureMimeType.ofImage());
        dialog.setListener(perfectUserInfoActivity);
        dialog.show(perfectUserInfoActivity.getSupportFragmentManager(), "picker-dialog");
    }

    public static final void showBirthdayPicker(PerfectUserInfoActivity perfectUserInfoActivity, View view) {
        // Closes the soft keyboard before the date picker opens.
        ViewUtils.INSTANCE.hideKeyboard(perfectUserInfoActivity);
        PickerDialogs.INSTANCE.showDatePicker(perfectUserInfoActivity, null, (date, pickerView) -> onBirthdayPicked(perfectUserInfoActivity, date, pickerView));
    }

    public static final void onBirthdayPicked(PerfectUserInfoActivity perfectUserInfoActivity, Date date, View view) {
        TextView textView = perfectUserInfoActivity.getBinding().tvBirthday;
        TimeUtils timeUtils = TimeUtils.INSTANCE;
        // The formatted date becomes the text that updateProfile later sends with a time suffix,
        // and the picker view argument is not used.
        textView.setText(timeUtils.formatDate(date));
    }

    @Override
    public void onPicked(List<String> list) {
        if (!list.isEmpty()) {
            // Only the first picked path is kept and previewed, and an empty list leaves any
            // earlier choice in place.
            this.tmpAvatarPath = CollectionsKt.first(list);
            ((RequestBuilder) Glide.with(this).load(CollectionsKt.first(list)).circleCrop()).into(getBinding().ivAvatar);
        }
    }

    @Override
    public void initViews() {
        PerfectUserInfoActivity perfectUserInfoActivity = this;
        getBinding().ivAvatar.setOnClickListener(view -> openPicker(perfectUserInfoActivity, view));
        getBinding().tvBirthday.setOnClickListener(view -> showBirthdayPicker(perfectUserInfoActivity, view));
        // Prefills the invite code from the install parameters.
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                timber.log.Timber.Forest.d(appData.toString());
                // Install data without parameters leaves the field as it is.
                if (appData.getParamsData() != null) {
                    EditText editText = PerfectUserInfoActivity.this.getBinding().edRequestCode;
                    String params = appData.paramsData;
                    // Removes every case-sensitive "uid=" from the parameter string, so "uid=123"
                    // becomes "123", and any other text stays in the field.
                    editText.setText(StringsKt.replace(params, "uid=", "", false));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors are only logged, and the invite code field stays empty or as typed.
                timber.log.Timber.Forest.e("shareTrace error ===>>>" + message);
            }
        });
    }

    public final void onNext(View view) {
        // Checks stop at the first empty value, so one toast shows per tap. Only emptiness is
        // checked, so a nickname of spaces passes.
        if (this.tmpAvatarPath.length() == 0) {
            ToastUtils.showToast("请上传头像");
        } else if (getBinding().etName.getText().length() == 0) {
            ToastUtils.showToast("请填写昵称");
        } else if (getBinding().tvBirthday.getText().length() == 0) {
            ToastUtils.showToast("请填写生日");
        } else {
            RxUtils rxUtils = RxUtils.INSTANCE;
            PerfectUserInfoActivity perfectUserInfoActivity = this;
            // The profile update is chained after the upload and receives the uploaded url, so
            // nothing is saved unless the upload emits; it too is sent off the main thread.
            Observable observable = rxUtils.showProgress(rxUtils.doInBackground(getViewModel().upload(this.tmpAvatarPath)), this)
                    .flatMap(url -> RxUtils.applySchedulers((Observable) updateProfile(perfectUserInfoActivity, (String) url)));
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
            // onProfileUpdated receives the ApiResult of the chained update request.
            proxy.subscribe((Consumer<ApiResult>) result -> onProfileUpdated(perfectUserInfoActivity, result));
        }
    }

    public final QiniuUploader getViewModel() {
        return (QiniuUploader) this.viewModel.getValue();
    }
    /**
     * Local path of the picked image, set only by onPicked.
     */
    public String tmpAvatarPath;
}
