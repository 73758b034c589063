/*
 * Concrete binding for the search list layout, which has no variables. mapBindings fills five
 * slots, the constructor casts four of them into SearchListBinding and keeps the root
 * LinearLayout, and the single dirty bit only records whether executeBindings has run since the
 * last invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class SearchListBindingImpl extends SearchListBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Slot indexes for mapBindings, starting at 1 because the root occupies slot 0.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.et_search, 1);
        viewsWithIds.put(R.id.btn_edit_clear, 2);
        viewsWithIds.put(R.id.recyclerView, 3);
        viewsWithIds.put(R.id.sideIndex, 4);
    }
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    public SearchListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // backButton receives slot 2, the view with id R.id.btn_edit_clear, and etSearch receives
        // slot 1 (R.id.et_search); the list and SideIndexBar take slots 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.galreria.xiaoqu.ui.view.SideIndexBar) bindings[4]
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

    /**
     * Nothing is bound from expressions, so a pass only marks the binding clean.
     */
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
        // There are no variables, so every id returns false.
        return false;
    }
}
