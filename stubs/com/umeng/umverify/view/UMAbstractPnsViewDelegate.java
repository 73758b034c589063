// Stand-in for UMVerify: told when the registered custom layout of the auth page has been inflated; finds views in it.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public <T extends View> T findViewById(int id) {
        return rootView == null ? null : rootView.<T>findViewById(id);
    }
}
