/*
 * Abstract holder for a dialog's cancel and verify buttons, kept in public final fields. The
 * binding component, root and observed-field count go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogCharmGirlVerifyBinding extends ViewDataBinding {
    public final android.widget.Button cancelButton;
    public final android.widget.Button verifyButton;

    public DialogCharmGirlVerifyBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button cancelButton, android.widget.Button verifyButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.verifyButton = verifyButton;
    }
}
