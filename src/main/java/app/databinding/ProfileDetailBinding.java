/*
 * Binds one Boolean variable, checked, to the checkBox of a stepped profile screen whose other
 * views are only looked up. setChecked stores the value, sets bit 0x2 and schedules a rebind.
 * executeBindings takes and clears the bits and, if 0x2 or the full-rebind bit 0x4 was set,
 * unboxes the value and applies it to the check box. Bit 0x1 belongs to the observed
 * UserProfileViewModel slot and lies outside the 0x6 mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.im.conversation.UserProfileViewModel;
import com.galreria.xiaoqu.R;

public class ProfileDetailBinding extends VerifyStep3Binding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 15 are found by ID. Slot 1 (the check box) and slot 0 (the root scroll view)
        // are not listed.
        sViewsWithIds.put(R.id.tvStep1, 2);
        sViewsWithIds.put(R.id.ivStep1, 3);
        sViewsWithIds.put(R.id.tvStep2, 4);
        sViewsWithIds.put(R.id.ivStep2, 5);
        sViewsWithIds.put(R.id.tvStep3, 6);
        sViewsWithIds.put(R.id.ivStep3, 7);
        sViewsWithIds.put(R.id.tvStep4, 8);
        sViewsWithIds.put(R.id.tv_figure, 9);
        sViewsWithIds.put(R.id.tv_feeling_state, 10);
        sViewsWithIds.put(R.id.tv_have_children, 11);
        sViewsWithIds.put(R.id.tv_education, 12);
        sViewsWithIds.put(R.id.tv_income, 13);
        sViewsWithIds.put(R.id.tv_smoker, 14);
        sViewsWithIds.put(R.id.tv_tippler, 15);
    }
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mRootScroll;

    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, id 0, routed in onFieldChange. Views go to
        // VerifyStep3Binding in its own parameter order, not slot order: slot 1 is the first
        // argument and slot 3 the second.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (com.galreria.xiaoqu.ui.view.SquareTextView) bindings[2]
                , (com.galreria.xiaoqu.ui.view.SquareTextView) bindings[4]
                , (com.galreria.xiaoqu.ui.view.SquareTextView) bindings[6]
                , (com.galreria.xiaoqu.ui.view.SquareTextView) bindings[8]
                , (android.widget.TextView) bindings[15]
                );
        this.checkBox.setTag(null);
        this.mRootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is kept. It falls in the 0x6 mask, so the next pass re-applies
                // checked.
                mDirtyFlags = 0x4L;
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
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setChecked(Boolean Checked) {
        // Stores the value on the inherited field that executeBindings reads.
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModel(UserProfileViewModel ViewModel, int fieldId) {
        // Only field id 0 marks the model dirty. Bit 0x1 alone does not reach the check box, since
        // 0x1 & 0x6 is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = this.checked;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // safeUnbox maps null to false. Example: setChecked(null) sets 0x2, 0x2 & 0x6 is
            // nonzero, and the box ends up unchecked.
            androidxDatabindingViewDataBindingSafeUnboxChecked = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxChecked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false. Passing a non-Boolean for id 1 fails the cast.
        if (1 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
