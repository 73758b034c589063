/*
 * Abstract base that keeps a non-null RecyclerView for a rules layout; the constructor forwards
 * the component, root and observed-field count to ViewDataBinding and stores the list.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RulesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView recyclerView;

    public RulesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , TextView tvFinish
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
