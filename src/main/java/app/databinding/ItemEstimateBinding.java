/*
 * Binds a list item layout holding a RatingBar and a score TextView under a LinearLayout root,
 * extending ViewDataBinding directly and exposing both views as final fields. No variables are
 * declared, so setVariable returns false for every id and executeBindings only clears the flags
 * that invalidateAll sets in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ItemEstimateBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is cast to RatingBar and slot 2 to TextView in the constructor, so these ids must
        // name views of those types.
        sViewsWithIds.put(R.id.rating_bar, 1);
        sViewsWithIds.put(R.id.score_text, 2);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;
    public final android.widget.RatingBar ratingBar;
    public final android.widget.TextView scoreText;

    public ItemEstimateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemEstimateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.ratingBar = (android.widget.RatingBar) bindings[1];
        this.scoreText = (android.widget.TextView) bindings[2];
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock pairs with invalidateAll and hasPendingBindings, so a rebind request is never
        // half read.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
