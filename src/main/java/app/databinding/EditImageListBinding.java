/*
 * Concrete binding for an edit layout with no binding variables. The constructor maps the inflated
 * view tree into four slots, hands slots 1 to 3 to AbstractEditBinding and keeps slot 0 as the
 * root. Dirty flags only record that a pass is pending; executeBindings has no views to update and
 * just clears them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;

public class EditImageListBinding extends AbstractEditBinding  {

    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array mapBindings returns; slot 0 is the root, so the three
     * ids take slots 1 to 3.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edittext, 1);
        sViewsWithIds.put(R.id.image_list, 2);
        sViewsWithIds.put(R.id.onNext, 3);
    }
    // views
    public final LinearLayout root;

    public long mDirtyFlags = -1L;

    public EditImageListBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 4 must be the highest slot index plus one, so adding a view means raising
        // it together with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public EditImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (RecyclerView) bindings[2]
                , (Button) bindings[3]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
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
        return false;
    }
}
