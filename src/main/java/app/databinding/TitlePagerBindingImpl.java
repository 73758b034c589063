/*
 * Concrete binding for the title-and-pager layout, which has no variables. mapBindings fills five
 * slots, and the constructor casts the back button, indicator, title layout and pager into
 * TitlePagerBinding. A one-bit dirty flag records whether a rebind is pending, and executeBindings
 * clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class TitlePagerBindingImpl extends TitlePagerBinding  {

    public static final IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 4; slot 0 is the root LinearLayout.
        viewsWithIds.put(R.id.titleLayout, 1);
        viewsWithIds.put(R.id.magic_indicator, 2);
        viewsWithIds.put(R.id.btn_post, 3);
        viewsWithIds.put(R.id.viewPager, 4);
    }
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public TitlePagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public TitlePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backButton comes from slot 3, the view with id R.id.btn_post, and the title LinearLayout
        // from slot 1; a view of another type at those ids makes the cast fail.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Setting 1 here overrides the -1 the field starts with; requestRebind then asks the
        // library for a rebind pass.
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
        return false;
    }
}
