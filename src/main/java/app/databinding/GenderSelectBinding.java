/*
 * Binds a gender choice layout with a radio group and ties the check box's enabled state to the
 * selected position. setSelectedPosition stores the value in the base class field value, sets bit
 * 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings clears the flags
 * under the lock and then updates the check box when either bit was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class GenderSelectBinding extends RadioGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the frame layout root and slot 1 the check box, which carries the bound
     * expression; slots 2 to 4 come from ids, for 5 entries in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.radioGroup, 2);
        sViewsWithIds.put(R.id.female, 3);
        sViewsWithIds.put(R.id.male, 4);
    }
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.CheckBox checkBox;

    public long dirtyFlags = -1;
    public GenderSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public GenderSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition) {
        this.value = SelectedPosition;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 3 is the same id setVariable routes to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer selectedPosition = this.value;
        boolean checkBoxEnabled = false;

        // the checkbox is enabled only for a non-zero selected position
        if ((dirtyFlags & 0x3L) != 0 && ViewDataBinding.safeUnbox(selectedPosition) != 0) {
            checkBoxEnabled = true;
        }
        // With no dirty bit set the box is left as it is, rather than forced to disabled by the
        // default false.
        if ((dirtyFlags & 0x3L) != 0) {
            this.checkBox.setEnabled(checkBoxEnabled);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false; a non-Integer value throws ClassCastException.
        if (3 == variableId) {
            setSelectedPosition((java.lang.Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
