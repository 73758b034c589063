/*
 * Binds a recharge screen's layout to a user and shows that user's diamond count in the title text
 * view. The constructor maps the inflated view tree into a 13-slot array, hands the views to the
 * superclass and calls invalidateAll. setUser or setVariable then marks the user dirty and
 * requests a rebind. executeBindings later reads and clears the dirty bits under the instance lock
 * before writing the text. No observable fields are tracked, so changes inside a user object only
 * show after another setUser or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.UserEntity;

public class ActivityRechargeDiamondBindingImpl extends ActivityRechargeDiamondBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps each listed view id to its slot in the array that mapBindings fills. Slots 0 and 1 are
     * not listed; the constructor reads them as the root layout and the title text view.
     */
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout root;
    /**
     * Bit 0x1 means the user changed and bit 0x2 means a full rebind was requested;
     * executeBindings writes the title when either is set.
     */
    public long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.scroll_view, 2);
        viewsWithIds.put(R.id.ivRechargeBg, 3);
        viewsWithIds.put(R.id.top_image, 4);
        viewsWithIds.put(R.id.tvBalance, 5);
        viewsWithIds.put(R.id.ivRefreshWallet, 6);
        viewsWithIds.put(R.id.rgPayMode, 7);
        viewsWithIds.put(R.id.rbAlipay, 8);
        viewsWithIds.put(R.id.rbWepay, 9);
        viewsWithIds.put(R.id.rechargeList, 10);
        viewsWithIds.put(R.id.toolbar, 11);
        viewsWithIds.put(R.id.btn_back, 12);
    }

    public ActivityRechargeDiamondBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, ActivityRechargeDiamondBindingImpl.includes, ActivityRechargeDiamondBindingImpl.viewsWithIds));
    }

    public ActivityRechargeDiamondBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (TextView) array[1], (ImageButton) array[12], (ImageView) array[3], (ImageView) array[6],
                (RadioButton) array[8], (RadioButton) array[9], (RecyclerView) array[10], (RadioGroup) array[7], (NestedScrollView) array[2],
                (RelativeLayout) array[11], (ImageView) array[4], (TextView) array[5]);
        // The -1 is replaced at once by invalidateAll, which sets the flags to 2.
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        this.root = (FrameLayout)array[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        String title = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        UserEntity user = this.user;
        // With a null user the title becomes "0", since diamond keeps its default; a user with 120
        // diamonds shows "120".
        if ((dirtyFlags & 0x3L) != 0x0L) {
            int diamond = 0;
            if (user != null) {
                diamond = user.getDiamond();
            }
            title = String.valueOf(diamond);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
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
            // Assigns rather than ORs, so a pending user bit is dropped, but bit 0x2 alone still
            // makes executeBindings rebuild the title from the current user.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false because no observable fields are registered; the constructor passes a
        // local field count of 0.
        return false;
    }

    @Override
    public void setUser(final UserEntity user) {
        this.user = user;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 5 is the only variable this layout accepts; any other id returns false so the caller
        // knows it was not applied.
        if (5 == variableId) {
            setUser((UserEntity) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
