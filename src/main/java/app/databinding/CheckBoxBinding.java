/*
 * Abstract binding for a layout with a select-all checkbox and cancel and delete text buttons; its
 * constructor only forwards the binding component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding  {

    public CheckBoxBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox checkAll
        , android.widget.TextView cancelButton
        , android.widget.TextView deleteButton
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
