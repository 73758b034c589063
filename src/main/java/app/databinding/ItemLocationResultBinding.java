/*
 * Abstract base for a location result row binding: a subclass maps the selected icon, title and
 * address views and hands them to this constructor, which stores them as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLocationResultBinding extends ViewDataBinding {
    public final ImageView selectedIcon;
    public final TextView titleText;
    public final TextView addressText;

    public ItemLocationResultBinding(Object bindingComponent, View root, int localFieldCount, ImageView selectedIcon, TextView titleText, TextView addressText) {
        super(bindingComponent, root, localFieldCount);
        this.selectedIcon = selectedIcon;
        this.titleText = titleText;
        this.addressText = addressText;
    }
}
