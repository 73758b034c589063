/*
 * Binding whose layout is a single ScrollView, with no child views bound and no variables. The
 * constructor maps one slot, keeps it as the root and clears its tag, and executeBindings only
 * resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ScrollViewBinding extends ViewBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map with a slot count of 1 means only the root is collected into the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ScrollView root;

    public long mDirtyFlags = -1L;

    public ScrollViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ScrollViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.root = (ScrollView) bindings[0];
        this.root.setTag(null);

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to update, so a pass just clears the pending flag that invalidateAll
        // set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, as there are no variables.
        return false;
    }
}
