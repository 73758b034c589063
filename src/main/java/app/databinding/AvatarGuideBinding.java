/*
 * Connects an inflated layout with a LinearLayout root to the button, square image and text views
 * that the superclass holds. The views are found through the id-to-slot table filled in the static
 * block. There are no variables and no observed fields, so the only state is the dirty flag word,
 * guarded by the instance lock. The constructor sets it through invalidateAll, requestRebind
 * schedules executeBindings, and that pass resets it to zero, after which hasPendingBindings
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.SquareImageView;

/**
 * Three indexed views and no variables, so executeBindings only clears the dirty flags.
 */
public class AvatarGuideBinding extends SquareImageBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so the binding counts as pending from creation; the constructor's
     * invalidateAll then replaces it with the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        // Each id maps to a slot in the array that mapBindings fills; slot 0 is always the root,
        // so the three ids take slots 1 to 3.
        sViewsWithIds.put(R.id.iv_avatar,1);
        sViewsWithIds.put(R.id.tip,2);
        sViewsWithIds.put(R.id.btn_next,3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public AvatarGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is one root slot plus the three indexed views; an index at or above 4 in
        // sViewsWithIds would fall outside this array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public AvatarGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not index order: 3 is the button, 1
        // the image and 2 the text. A view the layout lacks arrives as null, and a view of another
        // type makes the cast throw ClassCastException.
        super(bindingComponent, root, 0
                , bindings[3] != null ? (Button) bindings[3] : null
                , bindings[1] != null ? (SquareImageView) bindings[1] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so the
        // binding can be looked up from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flag bit and schedules the first executeBindings pass.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
