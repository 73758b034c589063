/*
 * Abstract binding for an item with an icon and a label, both kept in final non-null fields once
 * the base ViewDataBinding constructor has run.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView label;

    /**
     * The radio button comes first, ahead of icon and label, and callers must keep this positional
     * order.
     */
    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioButton radioButton
        , android.widget.ImageView icon
        , android.widget.TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }
}
