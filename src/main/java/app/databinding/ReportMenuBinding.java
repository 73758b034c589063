/*
 * Binding for a menu of four buttons that declares no variables and observes nothing, so
 * executeBindings only clears the dirty flags. It finds the buttons by ID, passes them to
 * UserMenuBinding and keeps the root LinearLayout. This class sets up no click handling.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ReportMenuBinding extends UserMenuBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Buttons occupy slots 1 to 4 by ID; slot 0 is the root layout.
        sViewsWithIds.put(R.id.btn_view, 1);
        sViewsWithIds.put(R.id.btn_black, 2);
        sViewsWithIds.put(R.id.btn_report, 3);
        sViewsWithIds.put(R.id.btn_close, 4);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootLayout;

    public ReportMenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ReportMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The buttons reach the superclass in slot order 2, 4, 3, 1, so that
        // constructor's parameter order, not the slot numbers, decides which field holds which
        // button.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[1]
                );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 so a pass is pending, just as the initial -1 does at creation.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
