/*
 * Binds a layout rooted in a FrameLayout, with no variables, onto the BaseCornerBinding
 * superclass. The constructor maps four id views into slots 1 to 4. It passes the footer, corner
 * tag and label views to the superclass, with null in its other four view positions. It then
 * assigns all four views to inherited fields, including the header from slot 2. invalidateAll sets
 * bit 0x1, and executeBindings only copies and clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class LayoutHomeNavigatorBinding extends BaseCornerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.footer_layout, 1);
        sViewsWithIds.put(R.id.header_layout, 2);
        sViewsWithIds.put(R.id.corner_tag, 3);
        sViewsWithIds.put(R.id.label, 4);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mRootView;

    public LayoutHomeNavigatorBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 holds the root and slots 1 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LayoutHomeNavigatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positions follow the superclass parameter order, not slot order. The four positions
        // given null receive no view from this layout.
        super(bindingComponent, root, 0
                , null
                , (android.widget.LinearLayout) bindings[1]
                , null
                , null
                , null
                , (com.galreria.xiaoqu.widget.CornerTextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.mRootView = (android.widget.FrameLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mFooterLayout = (android.widget.LinearLayout) bindings[1];
        this.mHeaderLayout = (android.widget.FrameLayout) bindings[2];
        this.mCornerTag = (com.galreria.xiaoqu.widget.CornerTextView) bindings[3];
        this.mLabel = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is the only flag, and it keeps hasPendingBindings true until the next pass
            // clears it.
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
        // There are no variables, so every id is refused.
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
            // Clearing under the lock ends the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
