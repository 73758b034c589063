/*
 * Concrete binding for a QR code dialog layout. The two-argument constructor maps the view tree
 * into a six-slot array by layout id. The three-argument constructor passes slots 1 to 5 to
 * CornerItemBinding and keeps slot 0, the root LinearLayout. No variables are bound: setVariable
 * refuses every id, onFieldChange reports no change, and executeBindings only resets the dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class QrCodeBinding extends CornerItemBinding   {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids take slots 1 to 5; the array size 6 passed to mapBindings leaves slot 0 for the
        // root.
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.helpQrTip, 2);
        sViewsWithIds.put(R.id.helpQrAlertTip, 3);
        sViewsWithIds.put(R.id.iv_qrcode, 4);
        sViewsWithIds.put(R.id.onNext, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public QrCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public QrCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the CornerItemBinding constructor's parameters, not the slot
        // numbers, which is why slot 3 comes before slot 2. Each cast throws ClassCastException if
        // the layout holds a different view type in that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.galreria.xiaoqu.widget.CornerTextView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because hasPendingBindings only checks for a non-zero value.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
