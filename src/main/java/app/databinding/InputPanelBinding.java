/*
 * Declares a data-binding base for an input panel with two text fields, three labels and a public
 * view-model reference; a concrete binding passes the views in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class InputPanelBinding extends ViewDataBinding {

    public app.im.conversation.UserProfileViewModel viewModel;
    public final android.widget.EditText firstInput;
    public final android.widget.EditText secondInput;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView hintText;

    /**
     * Keeps the two inputs and the three labels in final fields after handing the binding
     * component, root and local field count to ViewDataBinding.
     */
    public InputPanelBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button btnClose
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , androidx.recyclerview.widget.RecyclerView subList0
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView hintText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }
}
