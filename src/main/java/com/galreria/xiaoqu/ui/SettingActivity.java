/*
 * Shows and saves the account settings. initViews puts the stored MaskPreferences values on the
 * switches before attaching listeners, so filling the screen sends no updates. Each server-side
 * switch goes through onPrivacySwitch. That method builds a one-field UpdateUserEntity with the
 * mask constructor, sends it, and stores the returned user in UserEntity.CREATOR. The version
 * check reads the upgrade entry of the global config, and logout clears local state whether or not
 * the server call succeeds.
 */
package com.galreria.xiaoqu.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CompoundButton;

import androidx.lifecycle.Lifecycle;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.api.ApiResult;
import com.galreria.xiaoqu.entity.GlobalConfigEntity;
import com.galreria.xiaoqu.entity.UpdateUserEntity;
import com.galreria.xiaoqu.entity.UserEntity;

import java.util.Arrays;

import app.api.ApiService;
import app.api.RxUtils;
import app.cache.MaskPreferences;
import app.databinding.SettingsBinding;
import app.res.XiaoquApplication;
import app.ui.base.BaseBindingActivity;
import app.ui.base.IntentNavigator;
import app.ui.dialog.VipRecommendDialog;
import app.upgrade.UpgradeInfo;
import app.upgrade.UpgradeManager;
import app.util.ClickableTextHelper;
import app.util.DialogUtils;
import app.util.ToastUtils;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Settings: blacklist, agreements, the privacy switches (hidden, protect and invisible are VIP-only
 * when the config says so), SMS notify, all-message preview, version check, logout, and the debug
 * screen for accounts on the config's admin list.
 */
public final class SettingActivity extends BaseBindingActivity<SettingsBinding> {

    public SettingActivity() {
        super(R.layout.activity_setting, "设置");
    }

    @Override
    public void initViews() {
        MaskPreferences prefs = MaskPreferences.Companion.getInstance();
        SettingsBinding binding = getBinding();
        binding.button1.setOnClickListener(v -> IntentNavigator.startActivity(this, BlackListActivity.class, null));
        binding.button7.setOnClickListener(v -> WebActivity.launch(this, ClickableTextHelper.PRIVACY_URL, "用户协议"));
        binding.button4.setOnClickListener(v -> WebActivity.launch(this, ClickableTextHelper.PRIVACY_URL, "隐私政策"));

        // Switches show the stored state first, then get their listeners.
        binding.switch1.setChecked(prefs.isHidden());
        binding.switch4.setChecked(prefs.isProtect());
        binding.switch5.setChecked(prefs.isInvisible());
        binding.switch3.setChecked(prefs.isSmsNotify());
        binding.switch2.setChecked(prefs.getShowAllMessage());
        // The invisible row and its switch are shown or hidden together.
        binding.buttonLayout.setVisibility(prefs.getShowInvisibleBtn() ? View.VISIBLE : View.GONE);
        binding.switch5.setVisibility(prefs.getShowInvisibleBtn() ? View.VISIBLE : View.GONE);
        binding.valueText2.setText(prefs.getInvisibleBtnTip());
        // field is the UpdateUserEntity mask bit: 512 is_hidden, 1024 is_protect, 2048
        // is_invisible, 4096 is_sms_notify. The VIP flags are read from prefs on each toggle, not
        // once.
        binding.switch1.setOnCheckedChangeListener((b, on) -> onPrivacySwitch(b, on, prefs.getPrivacyVipOnly(), 512));
        binding.switch4.setOnCheckedChangeListener((b, on) -> onPrivacySwitch(b, on, prefs.getPrivacyVipOnly(), 1024));
        binding.switch5.setOnCheckedChangeListener((b, on) -> onPrivacySwitch(b, on, prefs.getInvisibleVipOnly(), 2048));
        // SMS notify is never VIP-gated.
        binding.switch3.setOnCheckedChangeListener((b, on) -> onPrivacySwitch(b, on, false, 4096));
        // The all-message preview is stored only in local preferences, with no server call.
        binding.switch2.setOnCheckedChangeListener((b, on) -> prefs.setShowAllMessage(on));
        binding.switch6.setVisibility(View.GONE);
        binding.button6.setVisibility(View.GONE);

        try {
            binding.valueText1.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The version label stays empty if the package lookup fails.
            binding.valueText1.setText("");
        }
        binding.button2.setOnClickListener(v -> checkVersion());
        binding.button3.setOnClickListener(v -> DialogUtils.INSTANCE.show(this, "提示", "确定退出登录?", "取消", "确定", true,
                null, (dialog, which) -> logout()));
        // The admin list is split on bare commas and matched by exact id. With "12, 34", id "34"
        // does not match, because that element is " 34".
        binding.button5.setVisibility(Arrays.asList(prefs.getWhiteAdminList().split(",")).contains(prefs.getId()) ? View.VISIBLE : View.GONE);
        binding.button5.setOnClickListener(v -> IntentNavigator.startActivity(this, DebugActivity.class, null));
    }

    /**
     * A VIP-only switch turned on by a non-VIP goes back off and offers VIP; otherwise the field
     * (bit of UpdateUserEntity's mask) is saved with user update.
     */
    public final void onPrivacySwitch(CompoundButton button, boolean on, boolean vipOnly, int field) {
        // setChecked(false) changes the state, so this listener runs again with on false. That
        // pass clears the VIP test and sends an update with "false".
        if (on && vipOnly && !UserEntity.CREATOR.getInstance().isVip()) {
            button.setChecked(false);
            VipRecommendDialog.Companion.newInstance(1).show(getSupportFragmentManager(), "recharge-dialog");
            return;
        }
        // The same value fills all four privacy positions, but the mask keeps only one. 16383 sets
        // bits 0 to 13, all fourteen fields. Field 512 leaves mask 15871, so only is_hidden keeps
        // "true" or "false" and the other three become null.
        String value = String.valueOf(on);
        UpdateUserEntity body = new UpdateUserEntity(null, null, null, null, null, null, null, null, null,
                value, value, value, value, null, 16383 & ~field, null);
        RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().updateUser(body)), this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> {
                    if (result.isOk()) {
                        // The server returns the updated user, which replaces the cached instance.
                        UserEntity.CREATOR.setInstance(result.getData());
                    } else {
                        ToastUtils.showToast(result.getMeta().getError_message());
                    }
                }, Throwable::printStackTrace);
    }

    public final void checkVersion() {
        RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().getConfig()), this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(this::onConfig, Throwable::printStackTrace);
    }

    public final void onConfig(ApiResult<GlobalConfigEntity> result) {
        // A failed config request shows nothing.
        if (!result.isOk()) {
            return;
        }
        // A missing upgrade entry, a null url and an empty url all mean the app is up to date.
        String url = result.getData().getUpgrade() == null ? null : result.getData().getUpgrade().getUrl();
        if (url == null || url.length() == 0) {
            ToastUtils.showToast("已是最新版本");
        } else {
            // The force flag goes to the upgrade dialog together with the url.
            UpgradeManager.INSTANCE.show(this, new UpgradeInfo(url, result.getData().getUpgrade().getForce()));
        }
    }

    /**
     * The session is cleared whatever the server answers, and the login screen replaces every open
     * screen.
     */
    public final void logout() {
        RxUtils.INSTANCE.withLoading(RxUtils.INSTANCE.applySchedulers(ApiService.Companion.getInstance().logout()), this)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(result -> onLoggedOut(), error -> onLoggedOut());
    }

    public final void onLoggedOut() {
        UserEntity.CREATOR.logout();
        XiaoquApplication.onLogout();
        Intent intent = new Intent(this, UVerifyLoginActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back cannot return to a signed-in
        // screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
