/*
 * Declares a data-binding base with no variables for a layout holding a close button, an action
 * button, a title and a RecyclerView; a concrete binding supplies those views through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionListBinding extends ViewDataBinding {
    public android.widget.ImageButton closeButton;
    public android.widget.Button actionButton;
    public androidx.recyclerview.widget.RecyclerView listView;

    public final android.widget.ImageButton btnClose;
    public final android.widget.Button btnAction;
    public final android.widget.TextView titleText;
    public final androidx.recyclerview.widget.RecyclerView list;
    /**
     * Hands the binding component, root view and local field count to ViewDataBinding, then keeps
     * btnClose, btnAction, titleText and list in the final fields.
     */
    public ActionListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton btnClose
        , android.widget.Button btnAction
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.TextView lblTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnAction = btnAction;
        this.titleText = titleText;
        this.list = list;
    }

}
