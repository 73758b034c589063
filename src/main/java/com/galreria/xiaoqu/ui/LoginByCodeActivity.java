/*
 * Checks the typed phone number and, when it passes, opens CodeVerifyActivity with it.
 */
package com.galreria.xiaoqu.ui;

import android.view.View;

import com.galreria.xiaoqu.R;

import app.ui.base.BaseBindingActivity;
import app.databinding.EditTextBinding;
import app.util.ToastUtils;

public final class LoginByCodeActivity extends BaseBindingActivity<EditTextBinding> {
    public LoginByCodeActivity() {
        super(R.layout.activity_login_by_code, "");
    }

    /**
     * 下一步
     */
    public final void onNext(View v) {
        String phone = getBindingView().editText.getText().toString();
        // Only length is checked. Empty text gets one message and any length other than 11 gets
        // another, so a 10-character entry is rejected and any 11-character entry goes through.
        if (phone.length() == 0) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        CodeVerifyActivity.launcher.start(this, phone);
    }

    @Override
    public void initViews() {}
}
