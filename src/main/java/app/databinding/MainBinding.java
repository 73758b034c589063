/*
 * Binds the main screen layout, which has no expressions. The constructor maps views into a 3-slot
 * array and passes the bottom navigator (slot 2, the nav_view id) and the pager (slot 1) to
 * MainBaseBinding. Rebinding only clears the dirty flags, and no variables are accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.HomeBottomNavigator;

public class MainBinding extends MainBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout root;
    /**
     * Set to 1 by invalidateAll and cleared by executeBindings; any nonzero value makes
     * hasPendingBindings true.
     */
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.viewPager, 1);
        viewsWithIds.put(R.id.nav_view, 2);
    }

    public MainBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, MainBinding.includes, MainBinding.viewsWithIds));
    }

    public MainBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slot order and parameter order differ: array[2] is the navigator and array[1] the pager,
        // matching the id table above.
        super(bindingComponent, root, 0, (HomeBottomNavigator) array[2], (ViewPager2) array[1]);
        this.dirtyFlags = -1L;
        this.root = (LinearLayout)array[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, since the layout declares none.
        return false;
    }
}
