/*
 * Abstract data-binding base for an action sheet layout that keeps no view references of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActionSheetBinding extends ViewDataBinding {

    /**
     * The image button and four text views are accepted but not stored; only the first three
     * arguments reach ViewDataBinding.
     */
    public ActionSheetBinding(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton imageButton, final TextView textView, final TextView textView2, final TextView textView3, final TextView textView4) {
        super(bindingComponent, root, localFieldCount);
    }
}
