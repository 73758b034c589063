/*
 * Vertical letter index drawn as a column of evenly spaced entries, A to Z and # by default.
 * onSizeChanged and setIndex both recompute the slot height and top offset from the view height
 * and the entry count. onDraw centres each entry in its slot. onTouchEvent maps the touch y to a
 * slot, highlights it and reports the entry when the touched slot changes; releasing or cancelling
 * the touch clears the highlight.
 */
package com.galreria.xiaoqu.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galreria.xiaoqu.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class SideIndexBar extends View {
    public OnIndexTouchedChangedListener onIndexTouchedChangedListener;
    public Paint textPaint;
    public int viewWidth;
    public int viewHeight;
    public float itemHeight;
    /**
     * -1 means no entry is highlighted; the value is set during a touch and cleared on release.
     */
    public int touchedIndex = -1;
    public Paint selectedTextPaint;
    public Paint circlePaint;
    public List<String> indexList = CollectionsKt.mutableListOf(new String[]{"A","B","C","D","E","F",
                                                "G","H","I","J","K","L","M",
                                                "N","O","P","Q","R","S",
                                                "T","U","V","W","X","Y","Z","#"});
    public int selectedColor;
    public float topOffset;
    /**
     * The last entry reported to the listener; it is not reset on release, so touching the same
     * entry again in a new gesture does not report it again.
     */
    public int lastIndex = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SideIndexBar);
        // Text size falls back to 14 px and the colours fall back to 0 when the attributes are
        // missing; selected text keeps the same size as normal text.
        textPaint.setTextSize(a.getDimensionPixelSize(R.styleable.SideIndexBar_index_text_size, 14));
        textPaint.setColor(a.getColor(R.styleable.SideIndexBar_index_text_color, 0));
        selectedTextPaint.setTextSize(textPaint.getTextSize());
        selectedTextPaint.setColor(a.getColor(R.styleable.SideIndexBar_index_selected_text_color, 0));
        selectedColor = a.getColor(R.styleable.SideIndexBar_index_selected_color, 0);
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0, length = indexList.size(); i < length; i++) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            if (i == touchedIndex) {
                circlePaint.setColor(selectedColor);
            } else {
                circlePaint.setColor(Color.TRANSPARENT);
            }
            float xPos = (viewWidth - textPaint.measureText(indexList.get(i))) / 2;
            // The baseline centres the glyph box in slot i: half the slot, plus half the font's
            // top-to-bottom height, minus its bottom extent, offset by the slot's top and by
            // topOffset.
            float yPos = itemHeight * i + (itemHeight / 2 + (fm.bottom - fm.top) / 2 - fm.bottom) + topOffset;
            canvas.drawCircle(viewWidth / 2f, itemHeight * i + itemHeight / 2 + topOffset, xPos, circlePaint);
            canvas.drawText(indexList.get(i), xPos, yPos, (i == touchedIndex) ? selectedTextPaint : textPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // The stored height only grows: if the view shrinks from 1000 to 600, viewHeight stays
        // 1000 and the entries keep their spacing.
        viewHeight = RangesKt.coerceAtLeast(getHeight(), oldh);
        // This is integer division, so leftover pixels go to topOffset. Example: height 1000 with
        // 27 entries gives itemHeight 37, a total of 999, and topOffset 0.5. An empty list (no
        // cities yet) divides by one, so it draws nothing and takes no entry.
        spaceEntries();
    }

    private void spaceEntries() {
        itemHeight = viewHeight / Math.max(1, indexList.size());
        topOffset = (viewHeight - (itemHeight * indexList.size())) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int length = indexList.size();
                // Example: with itemHeight 37, a touch at y 100 selects slot 2, which is C in the
                // default list; topOffset is not subtracted from y.
                touchedIndex = (int) (event.getY() / itemHeight);
                // Touches above or below the bar clamp to the first or last entry, so dragging
                // past the ends keeps a valid selection.
                if (touchedIndex < 0) {
                    touchedIndex = 0;
                } else if (touchedIndex >= length) {
                    touchedIndex = length - 1;
                }
                if (onIndexTouchedChangedListener != null) {
                    // With an empty list the clamp leaves -1, which this range check rejects, so
                    // the listener is not called.
                    if (touchedIndex >= 0 && touchedIndex < length && touchedIndex != lastIndex) {
                        lastIndex = touchedIndex;
                        onIndexTouchedChangedListener.onIndexChanged(indexList.get(touchedIndex), touchedIndex);
                        invalidate();
                    }
                }
                invalidate();    // refresh status
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchedIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Every event is consumed so that the bar keeps receiving move and up events for the whole
        // gesture.
        return true;
    }

    public interface OnIndexTouchedChangedListener {
        // called with the touched index letter and its position
        void onIndexChanged(String index, int position);
    }

    public final void setOnIndexTouchedChangedListener(OnIndexTouchedChangedListener listener) {
        this.onIndexTouchedChangedListener = listener;
    }

    public final void setIndex(Iterable<String> data) {
        // The spacing follows the new count at once, as in onSizeChanged.
        indexList = CollectionsKt.toMutableList(data);
        spaceEntries();
        invalidate();
    }

}
