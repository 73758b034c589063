/*
 * Base binding for the step-one verification layout. It holds the layout's five views that have
 * ids and two variables, userForm and loading. The getters read the stored fields.
 * ActivityFeManVerifyStepOneBindingImpl implements the abstract setters, storing each value and
 * scheduling a rebind. The constructor only stores the views and passes localFieldCount on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityFeManVerifyStepOneBinding extends ViewDataBinding {
    public final android.widget.CheckBox checkBox;
    public final android.widget.EditText edittext;
    public final android.widget.TextView tvSelectHeight;
    public final android.widget.TextView tvSelectJob;
    public final android.widget.TextView tvSelectWeight;
    protected app.im.conversation.UserProfileViewModel mUserForm;
    protected Boolean mLoading;

    public ActivityFeManVerifyStepOneBinding(Object bindingComponent, View root, int localFieldCount, android.widget.CheckBox checkBox, android.widget.EditText edittext, android.widget.TextView tvSelectHeight, android.widget.TextView tvSelectJob, android.widget.TextView tvSelectWeight) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.edittext = edittext;
        this.tvSelectHeight = tvSelectHeight;
        this.tvSelectJob = tvSelectJob;
        this.tvSelectWeight = tvSelectWeight;
    }

    public app.im.conversation.UserProfileViewModel getUserForm() {
        return mUserForm;
    }

    public abstract void setUserForm(app.im.conversation.UserProfileViewModel userForm);

    public Boolean getLoading() {
        return mLoading;
    }

    public abstract void setLoading(Boolean loading);
}
