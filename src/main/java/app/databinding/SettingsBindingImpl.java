/*
 * Concrete binding for a settings screen inside a NestedScrollView. The two-argument constructor
 * maps the view tree into a seventeen-slot array using the layout ids below. The three-argument
 * constructor passes slots 1 to 16 to SettingsBinding as buttons, switches, a frame and two text
 * views, then keeps slot 0 as scrollView. Nothing is bound from data: setVariable rejects every id
 * and executeBindings only clears the dirty flags, so callers manage switch states and texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class SettingsBindingImpl extends SettingsBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a distinct slot from 1 to 16. The size 17 passed to mapBindings leaves slot
        // 0 for the root, so adding a view needs a new slot and a larger size.
        sViewsWithIds.put(R.id.btn_black, 1);
        sViewsWithIds.put(R.id.btn_user_protocol, 2);
        sViewsWithIds.put(R.id.btn_private_protocol, 3);
        sViewsWithIds.put(R.id.visible_switch, 4);
        sViewsWithIds.put(R.id.fl_show_visible, 5);
        sViewsWithIds.put(R.id.tv_gone_tip, 6);
        sViewsWithIds.put(R.id.gone_switch, 7);
        sViewsWithIds.put(R.id.protect_switch, 8);
        sViewsWithIds.put(R.id.notify_switch, 9);
        sViewsWithIds.put(R.id.message_switch, 10);
        sViewsWithIds.put(R.id.white_opt, 11);
        sViewsWithIds.put(R.id.btn_unregister, 12);
        sViewsWithIds.put(R.id.btn_check_version, 13);
        sViewsWithIds.put(R.id.tv_current_version, 14);
        sViewsWithIds.put(R.id.btn_logout, 15);
        sViewsWithIds.put(R.id.btn_test, 16);
    }
    // views
    @NonNull
    public final NestedScrollView scrollView;

    public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: the order must match the SettingsBinding constructor, and each cast must
        // match the view type in the layout. For example, the six SwitchCompat views sit at slots
        // 4, 7, 8, 9, 10 and 11; a mismatch makes construction fail with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // The root's binding tag is cleared once captured, and setRootTag then links the root view
        // back to this binding.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with one bit and schedules a pass, which only clears
        // them again.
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
                // Any non-zero flag counts as pending, including the bit set by invalidateAll in
                // the constructor.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
