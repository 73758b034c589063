/*
 * Abstract base that keeps a non-null RecyclerView for list layouts; the constructor forwards the
 * component, root and observed-field count to ViewDataBinding and stores the list view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView tvJobDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
