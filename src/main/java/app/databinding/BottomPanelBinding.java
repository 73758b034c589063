/*
 * Connects a layout with a FrameLayout root to the single RecyclerView that the superclass holds,
 * located through the one entry in the static table. The only state is the dirty flag word,
 * guarded by the instance lock. The constructor sets it through invalidateAll, and
 * executeBindings, run after requestRebind, resets it to zero. hasPendingBindings reports that
 * value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

/**
 * No variables, so executeBindings only clears the dirty flags.
 */
public class BottomPanelBinding extends ListBaseBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Begins at -1, which already counts as pending, until the constructor's invalidateAll sets
     * exactly bit 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The panel id takes slot 1. Slot 0 is the root, which is why mapBindings is asked for 2
        // slots.
        sViewsWithIds.put(R.id.bottom_panel,1);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public BottomPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public BottomPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is null if the layout has no view with that id; a view there that is not a
        // RecyclerView makes the cast throw.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (RecyclerView) bindings[1] : null
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
