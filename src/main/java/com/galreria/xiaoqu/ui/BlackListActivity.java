/*
 * Screen whose only content is a SimpleUserListFragment, put in place through the base class's
 * replaceFragment when the views are set up.
 */
package com.galreria.xiaoqu.ui;

import androidx.databinding.ViewDataBinding;

import app.ui.base.BaseBindingActivity;
import app.album.preview.SimpleUserListFragment;

public final class BlackListActivity extends BaseBindingActivity<ViewDataBinding> {
    public BlackListActivity() {
        super(0, "黑名单");
    }

    @Override
    public void initViews() {
        replaceFragment(new SimpleUserListFragment());
    }
}
