/*
 * Connects a layout with a ConstraintLayout root to the list and job description views handed to
 * the superclass, using the two-entry static table. With no variables and no observed fields, the
 * only state is the dirty flag word, guarded by the instance lock. invalidateAll sets it in the
 * constructor, requestRebind schedules executeBindings, and that pass clears it.
 * hasPendingBindings reads the same word.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

/**
 * List layout with no variables, so executeBindings only clears the dirty flags.
 */
public class JobListBinding extends ListBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initially -1 and therefore pending; the constructor's invalidateAll then sets exactly bit
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The description text takes slot 1 and the list slot 2; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tv_job_desc,1);
        sViewsWithIds.put(R.id.job_list,2);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public JobListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public JobListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the list) and slot 1 (the description text) go in the superclass's parameter
        // order; either is null if the layout lacks that id.
        super(bindingComponent, root, 0
                , bindings[2] != null ? (RecyclerView) bindings[2] : null
                , bindings[1] != null ? (TextView) bindings[1] : null
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both the initial -1 and the 0x1 set by invalidateAll.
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
