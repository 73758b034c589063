/*
 * Binding for an item layout built on AbstractSquareItemBinding, with no binding variables. The
 * constructor maps five slots, passes slots 1 to 4 to the base class and keeps slot 0 as the root.
 * Dirty flags only mark that a pass is pending, and executeBindings updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.galreria.xiaoqu.R;

public class ItemSayHiListBinding extends AbstractSquareItemBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.iv_vip, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.tv_info, 4);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.RelativeLayout root;

    public ItemSayHiListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemSayHiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (tv_info) goes in as cityText and slot 3 (tvUserName) as nameText, matching the
        // base parameter order rather than slot order.
        super(bindingComponent, root, 0 ,(com.galreria.xiaoqu.ui.view.SquareImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here; hasPendingBindings reports true until executeBindings
                // zeroes it.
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
        // No variables exist, so every id is rejected.
        return false;
    }
}
