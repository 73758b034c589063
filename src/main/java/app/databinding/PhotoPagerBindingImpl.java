/*
 * Concrete binding for the photo pager layout. The static map gives each view with an id a slot,
 * mapBindings fills an array of views from the inflated root, and the array constructor casts each
 * slot to its field. With no variables, its dirty flags only track whether a pass is still
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.PhotoViewPager;
import com.rd.PageIndicatorView;

public class PhotoPagerBindingImpl extends PhotoPagerBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root
        // FrameLayout, so the four ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.pageIndicatorView, 2);
        sViewsWithIds.put(R.id.current_text, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
    }
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as dirty until executeBindings() first runs.
     */
    public long mDirtyFlags = -1;
    public PhotoPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @Override
    protected void executeBindings() {
        // This binding has no variables, so executeBindings() only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks the binding dirty and schedules executeBindings, which then clears the flag.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldCount is 0, so no observable fields are registered and there is never a change
        // to react to.
        return false;
    }

    public PhotoPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objects) {
        // Slot order must match sViewsWithIds: 3 is the current-position text, 4 the back image, 2
        // the indicator and 1 the pager.
        super(bindingComponent, root, 0
                , (TextView) objects[3]
                , (ImageView) objects[4]
                , (PageIndicatorView) objects[2]
                , (PhotoViewPager) objects[1]
        );
        this.rootLayout = (FrameLayout) objects[0];
        // Clears the tag that the data-binding layout placed on the root view once the view has
        // been claimed.
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is reported as not handled.
        return false;
    }
}
