/*
 * Binds a card with three buttons (take photo, open gallery and close) for a photo picker. The
 * layout has no expressions, so the binding only locates the buttons and clears its dirty flags on
 * each rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class PhotoPickerBinding extends ThreeButtonBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slots 1 to 3 hold the three buttons; slot 0 is the root CardView.
     */
    public static final SparseIntArray viewsWithIds;
    public final CardView root;
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.btn_take_photo, 1);
        viewsWithIds.put(R.id.btn_open_gallery, 2);
        viewsWithIds.put(R.id.btn_close, 3);
    }

    public PhotoPickerBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, PhotoPickerBinding.includes, PhotoPickerBinding.viewsWithIds));
    }

    public PhotoPickerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // The buttons go to ThreeButtonBinding in reverse slot order: close (slot 3), gallery
        // (slot 2), then take photo (slot 1).
        super(bindingComponent, root, 0, (Button) array[3], (Button) array[2], (Button) array[1]);
        this.dirtyFlags = -1L;
        this.root = (CardView)array[0];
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
            // Bit 1 alone marks a pending rebind; executeBindings resets it to 0.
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
        // No variables exist for this layout, so every id returns false.
        return false;
    }
}
