/*
 * Concrete binding for a phone-code verification layout. It finds its views, hands four of them to
 * CodeInputBinding and keeps the root LinearLayout itself. It binds no variables: setVariable
 * rejects every id and executeBindings only clears the dirty flags, so callers set all view
 * content. The public two-argument constructor maps the view tree into a five-slot array, and the
 * three-argument constructor consumes that array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class PhoneVerifyBinding extends CodeInputBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Layout ids map to slots 1 to 4 of the bindings array. Slot 0 holds the root, which the
        // constructor reads.
        sViewsWithIds.put(R.id.phoneNum, 1);
        sViewsWithIds.put(R.id.countDown, 2);
        sViewsWithIds.put(R.id.edit_solid, 3);
        sViewsWithIds.put(R.id.retry, 4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PhoneVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public PhoneVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the CodeInputBinding constructor's parameters, not the slot numbers. A
        // cast throws ClassCastException if the layout holds a different view type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (com.kenny.separatededittext.SeparatedEditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with a single dirty bit and schedules a rebind,
        // which then just clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
