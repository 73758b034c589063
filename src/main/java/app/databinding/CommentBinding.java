/*
 * Declares a data-binding base for a comment form with a text input, a score list and a subtitle;
 * a concrete binding passes the views in through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CommentBinding extends ViewDataBinding {
    public android.widget.EditText edittext;
    public androidx.recyclerview.widget.RecyclerView scoreList;
    public android.widget.TextView submitText;

    public final android.widget.EditText firstInput;
    public final androidx.recyclerview.widget.RecyclerView subList0;
    public final android.widget.TextView subtitleText;
    /**
     * Keeps firstInput, subList0 and subtitleText in final fields after handing the binding
     * component, root and local field count to ViewDataBinding.
     */
    public CommentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.EditText firstInput
        , androidx.recyclerview.widget.RecyclerView subList0
        , android.widget.Button submitButton
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstInput = firstInput;
        this.subList0 = subList0;
        this.subtitleText = subtitleText;
    }

}
