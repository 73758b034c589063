/*
 * Reserves a gap under each row of a RecyclerView and paints a line of one colour into it. The
 * Builder holds the colour, and build() passes it to the private constructor, which sets up a
 * single shape drawable. getItemOffsets uses that drawable's height as the bottom gap, and onDraw
 * hands each laid-out child and its margins to DividerDrawer to paint.
 */
package app.picker.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.view.decoration.DividerDrawer;

/**
 * A one-pixel line of one colour under every row.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * One drawable serves every row; its size fixes both the gap and the painted line.
     */
    private final GradientDrawable divider = new GradientDrawable();

    private DividerDecoration(int color) {
        divider.setColor(color);
        // getItemOffsets reads the intrinsic height from this size, so every row gets a 1-pixel
        // gap.
        divider.setSize(1, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so rows that have scrolled off get no line until
        // they are laid out again.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            DividerDrawer.drawBottomDivider(c, divider, child, (ViewGroup.MarginLayoutParams) child.getLayoutParams());
        }
    }

    public static final class Builder {
        private final int color;

        public Builder(int color) {
            this.color = color;
        }

        public DividerDecoration build() {
            return new DividerDecoration(color);
        }
    }
}
