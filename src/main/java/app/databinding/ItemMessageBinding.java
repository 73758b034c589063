/*
 * Binds a message list item layout with sixteen views that have ids (a card, seven text views,
 * five icons, a progress bar and two inner layouts) under a LinearLayout root. The two-argument
 * constructor maps the tree into a 17-slot array, and the three-argument one copies slots 1 to 16
 * into final fields in slot order. The layout has no variables or observed fields, so the only
 * binding work is the first pass scheduled by invalidateAll, which just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galreria.xiaoqu.R;

public class ItemMessageBinding extends ViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.text_one, 3);
        sViewsWithIds.put(R.id.text_two, 4);
        sViewsWithIds.put(R.id.text_three, 5);
        sViewsWithIds.put(R.id.text_four, 6);
        // The tvMsgState id takes slot 7, which the constructor stores in mTextFive.
        sViewsWithIds.put(R.id.tvMsgState, 7);
        sViewsWithIds.put(R.id.text_six, 8);
        sViewsWithIds.put(R.id.leading_icon, 9);
        sViewsWithIds.put(R.id.badge_icon, 10);
        sViewsWithIds.put(R.id.icon_two, 11);
        sViewsWithIds.put(R.id.icon_three, 12);
        sViewsWithIds.put(R.id.icon_four, 13);
        sViewsWithIds.put(R.id.progress, 14);
        sViewsWithIds.put(R.id.row_layout, 15);
        sViewsWithIds.put(R.id.footer_layout, 16);
    }
    /**
     * All bits are set at first, so hasPendingBindings is true until a pass clears them.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mRootView;
    public final androidx.cardview.widget.CardView mCard;
    public final android.widget.TextView mTitleText;
    public final android.widget.TextView mTextOne;
    public final android.widget.TextView mTextTwo;
    public final android.widget.TextView mTextThree;
    public final android.widget.TextView mTextFour;
    public final android.widget.TextView mTextFive;
    public final android.widget.TextView mTextSix;
    public final android.widget.ImageView mLeadingIcon;
    public final android.widget.ImageView mBadgeIcon;
    public final android.widget.ImageView mIconTwo;
    public final android.widget.ImageView mIconThree;
    public final android.widget.ImageView mIconFour;
    public final android.widget.ProgressBar mProgress;
    public final android.widget.LinearLayout mRowLayout;
    public final android.widget.LinearLayout mFooterLayout;

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots: the root at 0 and the sixteen ids at 1 to 16; the size must exceed the
        // largest slot in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public ItemMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootView = (android.widget.LinearLayout) bindings[0];
        // The root's tag served only to find it during mapping and is cleared before setRootTag
        // attaches this binding.
        this.mRootView.setTag(null);
        // Each cast must match the view type in the layout at that slot; for example slot 14, the
        // progress id, must be a ProgressBar.
        this.mCard = (androidx.cardview.widget.CardView) bindings[1];
        this.mTitleText = (android.widget.TextView) bindings[2];
        this.mTextOne = (android.widget.TextView) bindings[3];
        this.mTextTwo = (android.widget.TextView) bindings[4];
        this.mTextThree = (android.widget.TextView) bindings[5];
        this.mTextFour = (android.widget.TextView) bindings[6];
        this.mTextFive = (android.widget.TextView) bindings[7];
        this.mTextSix = (android.widget.TextView) bindings[8];
        this.mLeadingIcon = (android.widget.ImageView) bindings[9];
        this.mBadgeIcon = (android.widget.ImageView) bindings[10];
        this.mIconTwo = (android.widget.ImageView) bindings[11];
        this.mIconThree = (android.widget.ImageView) bindings[12];
        this.mIconFour = (android.widget.ImageView) bindings[13];
        this.mProgress = (android.widget.ProgressBar) bindings[14];
        this.mRowLayout = (android.widget.LinearLayout) bindings[15];
        this.mFooterLayout = (android.widget.LinearLayout) bindings[16];
        setRootTag(root);
        // Narrows the flags from -1 to 0x1 and schedules the first pass through requestRebind.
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
        // No variable ids exist for this layout, so every call is refused with false.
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
            // Copied and zeroed under the lock; the copy is not used further, since nothing in the
            // layout depends on a flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
