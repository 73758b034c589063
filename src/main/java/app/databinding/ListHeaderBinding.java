/*
 * Abstract binding for a list screen header: a back button, an action button, title and subtitle
 * texts, and a RecyclerView. Each view is stored in a final non-null field once the base
 * ViewDataBinding constructor returns. It declares no bound variables, so callers set any data on
 * the views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton actionButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;

    public ListHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton backButton
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.AppCompatButton actionButton
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
