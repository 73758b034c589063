package com.galreria.xiaoqu.ui;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

import app.databinding.ProgressSwitcherBaseBinding;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;

/**
 * Launcher. With no stored session it opens the one-key login; with one it routes as the login
 * screens do: gender 0 to sex selection, an empty username to profile completion, else home.
 */
public final class SplashActivity extends BaseBindingActivity<ProgressSwitcherBaseBinding> {

    public SplashActivity() {
        super(R.layout.activity_splash, null);
    }

    @Override
    public void initViews() {
        if (!UserEntity.isLogin()) {
            IntentNavigator.startActivity(this, UVerifyLoginActivity.class, null);
        } else if (UserEntity.CREATOR.getInstance().getGender() == 0) {
            IntentNavigator.startActivity(this, SexSelectActivity.class, null);
        } else if (UserEntity.CREATOR.getInstance().getUsername().length() == 0) {
            IntentNavigator.startActivity(this, PerfectUserInfoActivity.class, null);
        } else {
            IntentNavigator.startActivity(this, HomeActivity.class, null);
        }
        finish();
    }
}
