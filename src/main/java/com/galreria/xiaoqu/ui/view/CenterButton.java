/*
 * Centres a button's left compound drawable and its text together as one block. When a left
 * drawable is present, onDraw adds the text width, the drawable's intrinsic width and the drawable
 * padding, then shifts the canvas right by half of the unused width before the normal drawing
 * runs.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public final class CenterButton extends AppCompatButton {

    public CenterButton(Context context) {
        super(context);
    }

    public CenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable; without one the button draws
        // exactly as the superclass does.
        Drawable drawableLeft = this.getCompoundDrawables()[0];
        if (drawableLeft != null) {
            float textWidth = this.getPaint().measureText(getText().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float bodyWidth = textWidth + drawableLeft.getIntrinsicWidth() + drawablePadding;
            if (canvas != null) {
                canvas.save();
            }
            if (canvas != null) {
                // Example: a width of 300 and a block of 120 give a shift of 90, leaving 90 px on
                // each side.
                canvas.translate((this.getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
