/*
 * Concrete binding for the map location layout, which has no variables. mapBindings fills seven
 * slots (the root plus six id'd views), and the constructor casts them into MapLocationBinding.
 * The dirty bit that invalidateAll sets is only cleared by executeBindings, since there are no
 * expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class MapLocationBindingImpl extends MapLocationBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root CoordinatorLayout, so ids are numbered from 1; each number is the
        // index the constructor reads.
        viewsWithIds.put(R.id.map, 1);
        viewsWithIds.put(R.id.fl_action_btn, 2);
        viewsWithIds.put(R.id.btn_close, 3);
        viewsWithIds.put(R.id.iv_select_map, 4);
        viewsWithIds.put(R.id.current, 5);
        viewsWithIds.put(R.id.location_list, 6);
    }
    public long dirtyFlags = -1L;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public MapLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    public MapLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the base constructor's parameters: the close TextView (slot 3,
        // R.id.btn_close), the current ImageButton (slot 5), then the frame layout, image, list
        // and MapView (slots 2, 4, 6, 1).
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.amap.api.maps2d.MapView) bindings[1]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so a change report never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): load
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so any id is refused with false.
        return false;
    }
}
