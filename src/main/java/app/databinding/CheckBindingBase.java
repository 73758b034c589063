/*
 * Abstract binding holding a checkbox, a text field, an image view and one Boolean variable.
 * getChecked returns the stored mChecked, while setChecked is abstract, so a subclass decides how
 * a new value is stored and rebound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckBindingBase extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final android.widget.EditText etWechat;
    public final android.widget.ImageView ivQrCode;
    /**
     * Starts as null because it has no initializer.
     */
    protected Boolean mChecked;

    public CheckBindingBase(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox checkBox, android.widget.EditText etWechat, android.widget.ImageView ivQrCode) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.etWechat = etWechat;
        this.ivQrCode = ivQrCode;
    }

    public Boolean getChecked() {
        return mChecked;
    }

    public abstract void setChecked(Boolean checked);
}
