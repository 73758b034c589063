/*
 * Binds a dialog layout holding two buttons, a cancel and a verify button, under a LinearLayout
 * root; the layout has no variables or expressions. The constructor maps the view tree into a
 * three-slot array, hands the buttons to the parent and schedules a first pass through
 * invalidateAll, whose executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class DialogCharmGirlVerifyBindingImpl extends DialogCharmGirlVerifyBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers must match the indices cast in the three-argument constructor; slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.cancel_button, 1);
        sViewsWithIds.put(R.id.verify_button, 2);
    }
    /**
     * All bits start set, so the binding reads as pending until invalidateAll narrows the flags to
     * 0x1.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;

    public DialogCharmGirlVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public DialogCharmGirlVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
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
            // Reading and clearing under the lock makes hasPendingBindings false; there is nothing
            // else to bind.
            mDirtyFlags = 0;
        }
    }
}
