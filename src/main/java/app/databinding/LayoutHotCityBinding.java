/*
 * Holds the views of a layout rooted in a LinearLayout, with no bound variables: a title TextView,
 * a FlexboxLayout and a second TextView. The constructor maps them into slots 1 to 3 of a
 * four-slot array, stores them in final fields and stores this binding on the root. invalidateAll
 * sets bit 0x1 and schedules a pass. executeBindings only copies and clears that flag, so
 * hasPendingBindings turns false after the pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class LayoutHotCityBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hot_city_title, 1);
        sViewsWithIds.put(R.id.flexbox_layout, 2);
        sViewsWithIds.put(R.id.current, 3);
    }
    /**
     * -1 sets every bit, and the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;
    public final android.widget.TextView hotCityTitle;
    public final com.google.android.flexbox.FlexboxLayout flexboxLayout;
    public final android.widget.TextView current;

    public LayoutHotCityBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots hold the root in 0 and the three ids in 1 to 3. A higher id slot would need a
        // larger size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutHotCityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // Views listed in sViewsWithIds are matched by id rather than by a binding tag, so only
        // the root's tag is cleared.
        this.mRootView.setTag(null);
        this.hotCityTitle = (android.widget.TextView) bindings[1];
        this.flexboxLayout = (com.google.android.flexbox.FlexboxLayout) bindings[2];
        this.current = (android.widget.TextView) bindings[3];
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
        // There are no variables, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
