/*
 * Concrete binding for the dialog layout, which declares no variables. It maps the root and five
 * id'd views into one array, casts them into DialogTextBinding, and keeps a single dirty bit:
 * invalidateAll sets it and requests a rebind, executeBindings only clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class DialogTextBindingImpl extends DialogTextBinding  {

    public static final IncludedLayouts includes = null;
    /**
     * Gives each view id its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids take slots 1 to 5.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.btn_close, 1);
        viewsWithIds.put(R.id.text1, 2);
        viewsWithIds.put(R.id.text2, 3);
        viewsWithIds.put(R.id.text3, 4);
        viewsWithIds.put(R.id.onNext, 5);
    }
    public long dirtyFlags = -1L;
    public final android.widget.LinearLayout rootLayout;

    public DialogTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public DialogTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects; for example, slot 5
        // (R.id.onNext) becomes the Button. A view of another type at that id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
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
