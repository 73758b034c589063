/*
 * ViewPager whose touch handling catches any exception thrown by the standard ViewPager logic. It
 * reports the event as not handled instead of letting the exception leave the touch dispatch.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public final class PhotoViewPager extends ViewPager {
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result;
        try {
            result = super.onTouchEvent(event);
        } catch (Exception exception) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result;
        try {
            result = super.onInterceptTouchEvent(event);
        } catch (Exception exception) {
            result = false;
        }
        return result;
    }
}
