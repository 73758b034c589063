/*
 * Pairs a view with a left, top, right and bottom box, and records the top and bottom as initial
 * values at construction and in setLeftTopRightBottom. setTop and setBottom move only the current
 * edges, so current and initial values can be compared to get an offset.
 */
package app.view.offset;

import android.view.View;

public class ViewOffsetHelper
{
    public int initialTop;
    public int initialBottom;
    public int top;
    public int left;
    public int right;
    public int bottom;

    public View view;

    public ViewOffsetHelper(View view, int left, int top, int right, int bottom)
    {
        this.view = view;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.initialTop = top;
        this.initialBottom = bottom;
    }

    public int getInitialTop()
    {
        return initialTop;
    }

    public int getInitialBottom()
    {
        return initialBottom;
    }

    public void setBottom(int bottom)
    {
        this.bottom = bottom;
    }

    public int getTop()
    {
        return top;
    }

    public void setTop(int top)
    {
        this.top = top;
    }

    public int getLeft()
    {
        return left;
    }

    public int getBottom()
    {
        return bottom;
    }

    public int getRight()
    {
        return right;
    }

    public View getView()
    {
        return view;
    }

    /**
     * Also resets the initial top and bottom, making the new box the baseline for later offsets.
     */
    public void setLeftTopRightBottom(int left, int top, int right, int bottom)
    {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

        this.initialTop = top;
        this.initialBottom = bottom;
    }
}
