/*
 * Passes its own interception decision up the view tree. Once the refresh layout decides to take a
 * gesture, it asks its parent not to intercept. When it does not take the gesture, the parent may
 * intercept again.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public final class CustomRefreshLayout extends BGARefreshLayout {

    public CustomRefreshLayout(Context context) {
        super(context);
    }

    public CustomRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        getParent().requestDisallowInterceptTouchEvent(result);
        return result;
    }
}
