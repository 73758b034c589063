/*
 * Binds a VIP recommendation dialog layout to the BasePagerBinding base: a banner image, an action
 * button, a page indicator, two radio buttons, a RecyclerView and a ViewPager under a LinearLayout
 * root. The two-argument constructor maps the tree into an eight-slot array, and the
 * three-argument one hands slots 1 to 7 to the parent in order. With no variables or observed
 * fields, setVariable and onFieldChange always return false, and executeBindings only clears the
 * flags set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class DialogVipRecommendBinding extends BasePagerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id's slot must match the cast at the same index in the constructor; a mismatch
        // hands the parent the wrong view or fails its cast.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.action_button, 2);
        sViewsWithIds.put(R.id.page_indicator, 3);
        sViewsWithIds.put(R.id.radio_first, 4);
        sViewsWithIds.put(R.id.radio_second, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;

    public DialogVipRecommendBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 plus the seven ids at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogVipRecommendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.Button) bindings[2]
                , (com.rd.PageIndicatorView) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.widget.RadioButton) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[7]
                );
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        // The mapped views are also stored in the parent's m-prefixed fields, taken from the same
        // slots passed to the super constructor.
        this.mBanner = (android.widget.ImageView) bindings[1];
        this.mActionButton = (android.widget.Button) bindings[2];
        this.mPageIndicator = (com.rd.PageIndicatorView) bindings[3];
        this.mRadioFirst = (android.widget.RadioButton) bindings[4];
        this.mRadioSecond = (android.widget.RadioButton) bindings[5];
        this.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[6];
        this.mViewPager = (androidx.viewpager.widget.ViewPager) bindings[7];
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
        // Taken and cleared under the same lock as invalidateAll, so hasPendingBindings turns
        // false once the pass runs.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
