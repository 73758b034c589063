/*
 * Renders a BannerEntity's title and subtitle into the two text views of a LinearLayout-rooted
 * item. setItem and setVariable with id 2 share one path: store the item, mark it dirty, notify
 * listeners and request a rebind. executeBindings snapshots and clears the flags under the lock,
 * reads the item once, and writes both texts whenever either bit was set. A null item writes null
 * to both views instead of leaving the old text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.VipRecommendDialog.BannerEntity;

import com.galreria.xiaoqu.R;

/**
 * Shows a banner item's title and subtitle. setItem sets bit 0x1, invalidateAll sets 0x2, and executeBindings rebinds when
 * either is set.
 */
public class ItemRechargeBannerBindingImpl extends ItemRechargeBannerBinding  {

    @Nullable
    public static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding is pending at once; the constructor's invalidateAll narrows it
     * to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // Only the image appears here. The title and subtitle views carry expressions, so
        // mapBindings places them in slots 1 and 2 from their layout tags, and the array needs 4
        // slots.
        sViewsWithIds.put(R.id.image,3);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public ItemRechargeBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemRechargeBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the image, 2 the subtitle and 1 the title, passed in the superclass's
        // parameter order.
        super(bindingComponent, root, 0
                , bindings[3] != null ? (ImageView) bindings[3] : null
                , bindings[2] != null ? (TextView) bindings[2] : null
                , bindings[1] != null ? (TextView) bindings[1] : null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tags that mapBindings used to find these two views.
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable BannerEntity item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts, so listeners on the item property are told
        // before the rebind runs.
        notifyPropertyChanged(2);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked block means a setItem that arrives during this pass
        // sets a fresh bit and gets its own later pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so both texts come from the same item even if setItem replaces
        // the field during the pass.
        BannerEntity item = this.item;
        java.lang.String subtitle = null;
        java.lang.String title = null;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 is non-zero, so both
        // texts are written; with no item set yet both are null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                subtitle = item.getSubTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows this binding has no such variable; a
        // non-BannerEntity value for id 2 throws at the cast.
        if (2 == variableId) {
            setItem((BannerEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
