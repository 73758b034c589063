/*
 * Connects a LinearLayout-rooted popup to the close button and four text views that
 * ActionSheetBinding holds, using the five-entry static table. With no variables or observed
 * fields, the dirty flag word guarded by the instance lock is the only state. The constructor's
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

/**
 * Five indexed views and no variables, so executeBindings only clears the dirty flags.
 */
public class PopupTextBinding extends ActionSheetBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Initially -1, already counted as pending; the constructor's invalidateAll replaces it with
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // The close button takes slot 1 and the four texts take slots 2 to 5 in order; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.btn_close,1);
        sViewsWithIds.put(R.id.text1,2);
        sViewsWithIds.put(R.id.text2,3);
        sViewsWithIds.put(R.id.text3,4);
        sViewsWithIds.put(R.id.text4,5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public PopupTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five indexed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PopupTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are passed in index order matching the superclass parameters; any id the
        // layout lacks becomes null.
        super(bindingComponent, root, 0
                , bindings[1] != null ? (ImageButton) bindings[1] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
                , bindings[3] != null ? (TextView) bindings[3] : null
                , bindings[4] != null ? (TextView) bindings[4] : null
                , bindings[5] != null ? (TextView) bindings[5] : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
    /**
     * Sets the single flag bit, which hasPendingBindings then reports until executeBindings clears it.
     */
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
