/*
 * Binds an upload-add layout with one image view inside a frame layout root; with no variables and
 * no observed fields, its rebind only clears the bit set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class UploadAddBinding extends ImageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view takes slot 1 by id and the frame layout slot 0, so the array has 2 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_upload_add, 1);
    }
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1, and
     * hasPendingBindings stays true until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;
    public UploadAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public UploadAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, as this layout declares no variables, so any id passed in is refused.
        return false;
    }
}
