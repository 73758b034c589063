package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts whose only kept view is a single RecyclerView.
 */
public abstract class ListBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public ListBaseBinding(final Object o, final View view, final int n, final RecyclerView recyclerView) {
        super(o, view, n);
        this.recyclerView = recyclerView;
    }
}
