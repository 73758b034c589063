/*
 * Text view for an original price that draws a line across its text after the normal drawing, in
 * the current text colour so the line matches the text.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public final class OriginPriceTextView extends AppCompatTextView {
    /**
     * The 5 px stroke width sets the line's thickness; the text size on this paint plays no part
     * in drawLine.
     */
    public final Paint linePaint = new Paint();

    public OriginPriceTextView(Context context) {
        super(context);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(5);
        linePaint.setTextSize(18);
        linePaint.setStyle(Paint.Style.FILL);

    }

    public OriginPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(5);
        linePaint.setTextSize(18);
        linePaint.setStyle(Paint.Style.FILL);
    }

    public OriginPriceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(5);
        linePaint.setTextSize(18);
        linePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(getCurrentTextColor());
        if (canvas != null) {
            // The line runs diagonally from (10, 15) to 10 px before the measured text end, 15 px
            // above the bottom. For text 100 px wide in a 50 px tall view it goes from (10, 15) to
            // (90, 35).
            canvas.drawLine(10, 15,
                    getPaint().measureText(getText().toString()) - 10,
                    getMeasuredHeight() - 15,
                    linePaint);
        }
    }
}
