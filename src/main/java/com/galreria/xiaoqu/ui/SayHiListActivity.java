package com.galreria.xiaoqu.ui;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseBindingActivity;
import app.album.preview.SayHiUserListFragment;

/**
 * Hosts SayHiUserListFragment as its only content.
 */
public final class SayHiListActivity extends BaseBindingActivity<ViewDataBinding> {
    public SayHiListActivity() {
        // The layout argument is left to its default value.
        super(0, "一键打招呼", 1, null);
    }

    @Override
    public void initViews() {
        replaceFragment(new SayHiUserListFragment());
    }
}
