/*
 * Abstract base for a dialog binding that exposes two text views and two buttons as final fields;
 * a subclass maps the views from the layout and passes them to this constructor in the order
 * searchTip, wechatText, copyButton, cancelButton.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCopyWechatBinding extends ViewDataBinding {
    public final android.widget.TextView searchTip;
    public final android.widget.TextView wechatText;
    public final android.widget.Button copyButton;
    public final android.widget.Button cancelButton;

    public DialogCopyWechatBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView searchTip, android.widget.TextView wechatText, android.widget.Button copyButton, android.widget.Button cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.searchTip = searchTip;
        this.wechatText = wechatText;
        this.copyButton = copyButton;
        this.cancelButton = cancelButton;
    }
}
