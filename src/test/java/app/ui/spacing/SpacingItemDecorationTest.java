/*
 * Lays out a horizontal RecyclerView of fixed 50 by 50 items with a given decoration, then reads
 * back the insets the decoration gives each child. laidOut measures and lays out the list by hand
 * at 1000 by 200, so the children exist before offsets asks the layout manager for their
 * decoration insets.
 */
package app.ui.spacing;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacingItemDecorationTest {

    private static RecyclerView laidOut(RecyclerView.ItemDecoration decoration, int count) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(50, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            @Override
            public int getItemCount() { return count; }
        });
        activity.setContentView(list);
        // Measuring and laying out directly fills the children at once; three items of 50 fit in
        // 1000, so all of them are laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 200);
        return list;
    }

    private static Rect offsets(RecyclerView list, int position) {
        Rect rect = new Rect();
        // The child index serves as the position, which holds here because layout starts at the
        // first item and every item fits.
        list.getLayoutManager().calculateItemDecorationsForChild(list.getChildAt(position), rect);
        return rect;
    }

    @Test
    public void edgesGoOnEveryItemAndTheLastAlsoClosesTheRow() {
        // Three items, so index 0 is the first and index 2 the last.
        RecyclerView list = laidOut(new SpacingItemDecoration(8, 0, 0, 0, 16, 4), 3);
        assertEquals(3, list.getChildCount());
        // Rect order is left, top, right, bottom: the first item gets 24 on the left and 4 on top
        // only.
        assertEquals(new Rect(24, 4, 0, 0), offsets(list, 0));
        // The last item gets the same left and top, plus 16 on the right and 4 at the bottom; the
        // middle item is not checked.
        assertEquals(new Rect(24, 4, 16, 4), offsets(list, 2));
    }
}
