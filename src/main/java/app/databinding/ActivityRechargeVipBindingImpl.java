/*
 * Holds the views of the VIP recharge screen. mapBindings collects the root scroll view and seven
 * views found by id, and the constructor passes them to the superclass. The layout has no
 * variables or expressions, so the dirty flags only record that a rebind was asked for, and
 * executeBindings just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

public class ActivityRechargeVipBindingImpl extends ActivityRechargeVipBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so hasPendingBindings reports a pending update until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Each id is tied to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // these seven ids take slots 1 to 7 and the size passed in is 8.
        sViewsWithIds.put(R.id.top_image,1);
        sViewsWithIds.put(R.id.tvTimeDiscount,2);
        sViewsWithIds.put(R.id.recharge_list,3);
        sViewsWithIds.put(R.id.rb_alipay,4);
        sViewsWithIds.put(R.id.rb_wepay,5);
        sViewsWithIds.put(R.id.register_vip,6);
        sViewsWithIds.put(R.id.privilege_list,7);

    }

    public ActivityRechargeVipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityRechargeVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: the privilege list
        // (slot 7) comes before the register button (slot 6).
        super(bindingComponent, root, 0
                , bindings[3] != null ? (RecyclerView) bindings[3] : null
                , bindings[4] != null ? (RadioButton) bindings[4] : null
                , bindings[5] != null ? (RadioButton) bindings[5] : null
                , bindings[7] != null ? (RecyclerView) bindings[7] : null
                , bindings[6] != null ? (Button) bindings[6] : null
                , bindings[0] != null ? (NestedScrollView) bindings[0] : null
                , bindings[1] != null ? (ImageView) bindings[1] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.scrollView.setTag(null);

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
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is set, so hasPendingBindings reports true until executeBindings resets
            // the flags to 0.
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
        // With no layout variables, every id is refused.
        return false;
    }
}
