/*
 * Infers keyboard visibility from height changes of this layout and reports them to an optional
 * listener. onSizeChanged treats any drop in height as the keyboard opening and every other size
 * change as it closing. The listener must be set through either of the two identical setters
 * before the resize happens.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 解决键盘监听LinearLayout
 */
public final class KeyboardLinearLayout extends LinearLayout {

    public KeyboardChangeListener keyboardChangeListener;

    public KeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 在onSizeChanged方法中去监听键盘的收起和打开　
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //高度变小视为键盘打开，否则视为键盘收起
        if (oldh > h) {
            timber.log.Timber.Forest.d("键盘打开");
            if (keyboardChangeListener != null) {
                keyboardChangeListener.onKeyboardOpened();
            }
        } else {
            timber.log.Timber.Forest.d("键盘收起");
            if (keyboardChangeListener != null) {
                keyboardChangeListener.onKeyboardClosed();
            }
        }
    }


    /**
     * 设置键盘监听
     */
    public final void setKeyBoardChangeListener(KeyboardChangeListener listener) {
        this.keyboardChangeListener = listener;
    }

    public final KeyboardChangeListener getKeyboardChangeListener() {
        return keyboardChangeListener;
    }

    public final void setKeyboardChangeListener(KeyboardChangeListener listener) {
        this.keyboardChangeListener = listener;
    }


    public interface KeyboardChangeListener {

        void onKeyboardOpened();

        void onKeyboardClosed();
    }

}
