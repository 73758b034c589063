/*
 * Computes a divider rectangle next to a child view from the view's edges, its margins and the
 * drawable's intrinsic size, then draws the drawable there on the canvas. Each method sets the
 * bounds right before drawing, so one drawable can serve every side and every view.
 */
package app.view.decoration;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class DividerDrawer
{
    /**
     * Vertical strip one divider-width wide just outside the left margin. Top and bottom reach one
     * divider-height past the margins, so the strip covers the corners where horizontal dividers
     * end.
     */
    public static void drawLeftDividerExtended(Canvas c, Drawable mDivider, View view, ViewGroup.MarginLayoutParams layoutParams)
    {
        int top = view.getTop() - layoutParams.topMargin - mDivider.getIntrinsicHeight();
        int bottom = view.getBottom() + layoutParams.bottomMargin + mDivider.getIntrinsicHeight();
        int left = view.getLeft() - layoutParams.leftMargin - mDivider.getIntrinsicWidth();
        int right = left + mDivider.getIntrinsicWidth();

        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

    /**
     * Same vertical extent as the left strip, but it starts at the outer edge of the right margin.
     */
    public static void drawRightDividerExtended(Canvas c, Drawable mDivider, View view, ViewGroup.MarginLayoutParams layoutParams)
    {
        int top = view.getTop() - layoutParams.topMargin - mDivider.getIntrinsicHeight();
        int bottom = view.getBottom() + layoutParams.bottomMargin + mDivider.getIntrinsicHeight();

        int left = view.getRight() + layoutParams.rightMargin;
        int right = left + mDivider.getIntrinsicWidth();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

    public static void drawBottomDividerExtended(Canvas c, Drawable mDivider, View view, ViewGroup.MarginLayoutParams layoutParams)
    {
        //extended divider at left and right;
        int left = view.getLeft() - layoutParams.leftMargin - mDivider.getIntrinsicWidth();
        int right = view.getRight() + layoutParams.rightMargin + mDivider.getIntrinsicWidth();
        // With view bottom 200, bottomMargin 8 and intrinsic height 2, the strip spans from 208 to
        // 210.
        int top = view.getBottom() + layoutParams.bottomMargin;
        int bottom = top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }

    /**
     * Unlike the extended form, it spans only from the outer left margin to the outer right
     * margin.
     */
    public static void drawBottomDivider(Canvas c, Drawable mDivider, View view, ViewGroup.MarginLayoutParams layoutParams)
    {
        int left = view.getLeft() - layoutParams.leftMargin;
        int right = view.getRight() + layoutParams.rightMargin;
        int top = view.getBottom() + layoutParams.bottomMargin;
        int bottom = top + mDivider.getIntrinsicHeight();
        mDivider.setBounds(left, top, right, bottom);
        mDivider.draw(c);
    }
}
