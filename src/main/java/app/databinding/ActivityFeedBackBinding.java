/*
 * Binding for the feedback layout, with three views that have ids and no variables or observable
 * fields. The constructor passes the views to CommentBinding, with null in its third view slot,
 * then assigns edittext, scoreList and submitText again. setVariable accepts nothing and
 * executeBindings only clears the dirty bits, so the binding provides view references and binds no
 * data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ActivityFeedBackBinding extends CommentBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edittext, 1);
        sViewsWithIds.put(R.id.score_list, 2);
        sViewsWithIds.put(R.id.submit_text, 3);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;

    public ActivityFeedBackBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityFeedBackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , null
                , (android.widget.TextView) bindings[3]
                );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // These assignments repeat the values just passed to the super constructor.
        this.edittext = (android.widget.EditText) bindings[1];
        this.scoreList = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.submitText = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit, and executeBindings clears it without applying anything.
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
        // No variable id is handled, so every call reports that the variable was not used.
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
            mDirtyFlags = 0;
        }
    }
}
