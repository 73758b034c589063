package com.galreria.xiaoqu.ui;

import android.widget.RadioGroup;

import androidx.lifecycle.Lifecycle;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import app.api.ApiService;
import app.api.RxUtils;
import app.databinding.GenderSelectBinding;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Sex selection after the first sign-in: 1 male, 2 female. The pick is saved with user update,
 * then routing goes on: an empty username to profile completion, else home.
 */
public final class SexSelectActivity extends BaseBindingActivity<GenderSelectBinding> {
    /** 0 while nothing is picked; the next button is enabled only after a pick. */
    public int gender;

    public SexSelectActivity() {
        super(R.layout.activity_sex_select, null);
    }

    @Override
    public void initViews() {
        getBinding().setSelectedPosition(0);
        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            gender = checkedId == R.id.male ? 1 : 2;
            getBinding().setSelectedPosition(gender);
            getBinding().executePendingBindings();
        });
        getBinding().checkBox.setOnClickListener(v -> onNext());
    }

    public final void onNext() {
        getBinding().checkBox.setChecked(false);
        if (gender == 0) {
            return;
        }
        // Only bit 64 (gender) is left out of the mask, so every other field stays null.
        UpdateUserEntity body = new UpdateUserEntity(null, null, null, null, null, null, String.valueOf(gender),
                null, null, null, null, null, null, null, 16319, null);
        RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().updateUser(body)), this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onUpdated, Throwable::printStackTrace);
    }

    public final void onUpdated(ApiResult<UserEntity> result) {
        if (!result.isOk()) {
            ToastUtils.showToast(result.getMeta().getError_message());
            return;
        }
        UserEntity.CREATOR.setInstance(result.getData());
        if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
            IntentNavigator.startActivity(this, PerfectUserInfoActivity.class, null);
        } else {
            IntentNavigator.startActivity(this, HomeActivity.class, null);
        }
        finish();
    }
}
