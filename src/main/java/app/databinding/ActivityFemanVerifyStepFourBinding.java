/*
 * Binding for the step-four form layout, whose only data is the checked variable, shown on
 * checkBox. The constructor places the views with ids into their positions in
 * BaseCheckFormBinding's constructor and passes null for every slot this layout has no view for.
 * It then assigns the image, name, birthday, caption and title views again. Bit 0x1 marks a new
 * checked value and 0x2 a full rebind, and executeBindings applies checked when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.galreria.xiaoqu.R;

public class ActivityFemanVerifyStepFourBinding extends BaseCheckFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.et_name, 3);
        sViewsWithIds.put(R.id.tv_birthday, 4);
        sViewsWithIds.put(R.id.caption, 5);
        sViewsWithIds.put(R.id.title, 6);
    }
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mRootView;

    public ActivityFemanVerifyStepFourBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids above. The image in slot 2 is not passed to super
        // and is set only through mImage.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityFemanVerifyStepFourBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.EditText) bindings[3]
                , null
                , null
                , null
                , null
                , null
                , null
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , null
                , null
                , null
                , null
                );
        this.mRootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootView.setTag(null);
        this.mImage = (android.widget.ImageView) bindings[2];
        this.etName = (android.widget.EditText) bindings[3];
        this.tvBirthday = (android.widget.TextView) bindings[4];
        this.mCaption = (android.widget.TextView) bindings[5];
        this.mTitle = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 replaces any pending bits, and the 0x3 mask in executeBindings still
            // covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setChecked(Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 1 is this variable's id, and setVariable routes the same id here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted; the value must be a Boolean or null, or the cast throws.
        if (1 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: null leaves the box unchecked, because safeUnbox turns null into false;
            // TRUE checks it.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(checked));
        }
    }
}
