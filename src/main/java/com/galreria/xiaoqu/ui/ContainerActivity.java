/*
 * Shows a HomeFragment as soon as its views are initialized, through the base class's
 * replaceFragment.
 */
package com.galreria.xiaoqu.ui;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseBindingActivity;
import app.album.preview.HomeFragment;

public final class ContainerActivity extends BaseBindingActivity<ViewDataBinding> {
    public ContainerActivity() {
        super(0, "测试");
    }

    @Override
    public void initViews() {
        replaceFragment(new HomeFragment());
    }
}
