/*
 * Adds spacing around each RecyclerView item. startEdge sets a left gap, plus a matching right gap
 * on the last item. endEdge sets a top gap on every item, plus a bottom gap only on the last item.
 * The fixed left, top, right and bottom values are then added on every item.
 */
package app.ui.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public int top;
    public int bottom;
    public int startEdge;
    public int endEdge;
    public int left;
    public int right;

    public SpacingItemDecoration(int left, int top, int right, int bottom, int startEdge, int endEdge) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.startEdge = startEdge;
        this.endEdge = endEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemCount = 0;
        if (parent.getAdapter() != null) {
            itemCount = parent.getAdapter().getItemCount();
        }
        int position = parent.getChildAdapterPosition(view);

        if (startEdge != 0) {
            if (position == itemCount - 1) {
                // 最后一个item,右边也需要设置偏移量
                outRect.set(startEdge, 0, startEdge, 0);
            } else {
                // 左边设置startEdge的偏移量,上下和右边都设置为0
                outRect.set(startEdge, 0, 0, 0);
            }
        }
        if (endEdge != 0) {
            if (position == itemCount - 1) {
                // 最后一个item,上下都需要设置偏移量
                outRect.set(outRect.left, endEdge, outRect.right, endEdge);
            } else {
                outRect.set(outRect.left, endEdge, outRect.right, 0);
            }
        }
        // Example: with startEdge 10, endEdge 5, left 2 and the other values 0, the last item gets
        // (12, 5, 10, 5) and every other item gets (12, 5, 0, 0).
        outRect.set(left + outRect.left, top + outRect.top, right + outRect.right, bottom + outRect.bottom);
    }
}
