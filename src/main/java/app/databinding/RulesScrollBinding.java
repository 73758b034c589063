/*
 * Connects a layout whose root is a NestedScrollView to the rules list and finish text handed to
 * RulesBinding, using a two-entry static table. The root is kept as scrollView. There are no
 * variables or observed fields, so the dirty flag word guarded by the instance lock is the only
 * state. The constructor's invalidateAll sets it and schedules executeBindings, which zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

/**
 * Rules list in a scroll view with no variables, so executeBindings only clears the dirty flags.
 */
public class RulesScrollBinding extends RulesBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which reads as pending, until the constructor's invalidateAll sets 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The list takes slot 1 and the finish text slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.rv_rules,1);
        sViewsWithIds.put(R.id.tv_finish,2);
    }
    // views
    @NonNull
    public final NestedScrollView scrollView;

    public RulesScrollBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus two indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RulesScrollBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (list) and slot 2 (finish text) are passed in parameter order; a missing view
        // arrives as null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (RecyclerView) bindings[1] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the scroll view's tag before setRootTag stores this binding on the root.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
