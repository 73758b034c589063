/*
 * Text view that puts the yuan sign in front of every text it is given and gives only that sign
 * its own absolute pixel size, 13 dp converted by default. All text, including text from layout
 * attributes, passes through setText, so the prefix is added each time the text is set.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.util.ViewUtils;

public final class PriceTextView extends AppCompatTextView {
    public int size;

    public PriceTextView(Context context) {
        super(context);
        size = ViewUtils.INSTANCE.dp2px(getContext(), 13f);
    }

    public PriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = ViewUtils.INSTANCE.dp2px(getContext(), 13f);
    }

    public PriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = ViewUtils.INSTANCE.dp2px(getContext(), 13f);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // A layout's text comes in from the superclass constructor, before size is assigned.
        if (size == 0) size = ViewUtils.INSTANCE.dp2px(getContext(), 13f);
        // Null text becomes the sign alone; the span covers index 0 to 1, which is the sign only.
        SpannableString ss = new SpannableString("¥" + (text == null ? "" : text));
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(size);
        ss.setSpan(bigSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(ss, type);
    }

    public final int getSize() {
        return size;
    }

    /**
     * A new size applies only from the next setText call; text already shown keeps its old span.
     */
    public final void setSize(int size) {
        this.size = size;
    }
}
