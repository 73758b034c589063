/*
 * Binds the home layout, which has no binding expressions, so the binding only locates views. The
 * constructor maps the tree into an 8-slot array and passes the indicator, pager and other views
 * to MagicPagerBinding. executeBindings merely clears the dirty flags, and no variable is
 * accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galreria.xiaoqu.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeBinding extends MagicPagerBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slot number for each view id; slot 0 is not listed and is cast in the constructor as the
     * root ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout root;
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.home_tab_layout, 1);
        viewsWithIds.put(R.id.iv_select_city, 2);
        viewsWithIds.put(R.id.magic_indicator, 3);
        viewsWithIds.put(R.id.viewPager, 4);
        viewsWithIds.put(R.id.float_view, 5);
        viewsWithIds.put(R.id.tvCloseHidden, 6);
        viewsWithIds.put(R.id.openLocation, 7);
    }

    public HomeBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, HomeBinding.includes, HomeBinding.viewsWithIds));
    }

    public HomeBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The superclass receives views in its own parameter order, not slot order: the float view
        // (slot 5) first, then the tab layout, city selector, indicator, open-location text,
        // close-hidden text and pager.
        super(bindingComponent, root, 0, (ImageView) array[5], (LinearLayout) array[1], (ImageView) array[2], (MagicIndicator) array[3],
                (TextView) array[7], (TextView) array[6], (ViewPager2) array[4]);
        this.dirtyFlags = -1L;
        this.root = (ConstraintLayout)array[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views; clearing the flags makes hasPendingBindings
        // return false afterwards.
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
            // Any nonzero value marks a pending rebind, which is all hasPendingBindings checks.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }
}
