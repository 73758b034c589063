/*
 * Connects a LinearLayout-rooted notification prompt to the views NotifyBinding holds, using the
 * four-entry static table. No variables or observed fields exist, so the only state is the dirty
 * flag word, guarded by the instance lock. The constructor sets it through invalidateAll,
 * requestRebind schedules executeBindings, and that pass resets it to zero. hasPendingBindings
 * turns false at that point.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

/**
 * Four indexed views and no variables, so executeBindings only clears the dirty flags.
 */
public class OpenNotifyBinding extends NotifyBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, already pending, before the constructor's invalidateAll sets exactly 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The title layout, relative layout, text and close image take slots 1 to 4, leaving slot
        // 0 for the root.
        sViewsWithIds.put(R.id.titleLayout,1);
        sViewsWithIds.put(R.id.rlOpenNotify,2);
        sViewsWithIds.put(R.id.tvOpenNotify,3);
        sViewsWithIds.put(R.id.ivCloseNotification,4);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public OpenNotifyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public OpenNotifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, not index order: 4 (image), 2 (relative layout), 1
        // (title layout), 3 (text). A missing view arrives as null.
        super(bindingComponent, root, 0
                , bindings[4] != null ? (ImageView) bindings[4] : null
                , bindings[2] != null ? (RelativeLayout) bindings[2] : null
                , bindings[1] != null ? (ConstraintLayout) bindings[1] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag so setRootTag can attach this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, means a pass is still due.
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
