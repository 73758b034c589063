/*
 * Concrete binding that drives a check box from the nullable checked variable. setChecked, or
 * setVariable with id 1, stores the value, sets a dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and applies the value to the check box. The
 * static id map and mapBindings decide which array slot holds each view that the constructor
 * casts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.ui.view.SquareTextView;

public class StepsBindingImpl extends StepsBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root NestedScrollView and slot 1 is the check box, which is not listed
        // here. The listed ids fill slots 2 to 9, so mapBindings needs 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvStep1, 2);
        sViewsWithIds.put(R.id.ivStep1, 3);
        sViewsWithIds.put(R.id.tvStep2, 4);
        sViewsWithIds.put(R.id.ivStep2, 5);
        sViewsWithIds.put(R.id.tvStep3, 6);
        sViewsWithIds.put(R.id.ivStep3, 7);
        sViewsWithIds.put(R.id.tvStep4, 8);
        sViewsWithIds.put(R.id.image_list, 9);
    }
    // views
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Starts with every bit set, so the first executeBindings() always applies the check box state.
     */
    public long mDirtyFlags = -1;
    public StepsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    @Override
    public void setChecked(@Nullable Boolean checked) {
        this.checked = checked;
        synchronized(this) {
            // Bit 0x1 marks checked as changed, while invalidateAll() sets 0x2 for a full rebind.
            mDirtyFlags |= 0x1L;
        }
        // 1 is the same variable id that setVariable maps to checked, so observers of that
        // property are told it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock. A setChecked arriving during the
            // pass therefore sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean checkedJavaLangObjectNull = false;
        // Reads the field once, so both steps below use the same value.
        Boolean checked = this.checked;

        // 0x3 covers both a changed checked value (0x1) and a full rebind (0x2). With neither bit
        // set, the check box is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. setChecked(null) leaves the box unchecked, while
            // TRUE checks it.
            checkedJavaLangObjectNull = ViewDataBinding.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedJavaLangObjectNull);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit. Together with 0x1 it makes up the 0x3 mask tested in
            // executeBindings().
            mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings, which then applies checked even if it was never set, leaving
        // the box unchecked.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // checked is a plain Boolean, not an observable, so there are no field changes to handle.
        return false;
    }


    public StepsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] objects) {
        // Slot indexes must match sViewsWithIds: 1 is the check box, 9 the image list, 3, 5 and 7
        // the step images, and 2, 4, 6 and 8 the step labels.
        super(bindingComponent, root, 0
                , (CheckBox) objects[1]
                , (RecyclerView)objects[9]
                ,  (ImageView) objects[3]
                , (ImageView) objects[5]
                , (ImageView) objects[7]
                , (SquareTextView) objects[2]
                , (SquareTextView) objects[4]
                , (SquareTextView) objects[6]
                , (SquareTextView) objects[8]
        );
        // Clears the binding tag on each claimed view once it has been resolved.
        this.checkBox.setTag(null);
        this.scrollView = (NestedScrollView) objects[0];
        this.scrollView.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // Marks everything dirty, so the first pass sets the check box from the current checked
        // value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is checked, and a non-Boolean value would fail the cast with ClassCastException.
        // Any other id returns false, so the caller knows it was not handled.
        if (1 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
