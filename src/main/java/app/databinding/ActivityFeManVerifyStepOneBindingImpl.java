/*
 * Concrete binding for the step-one layout, driven by a bit set of pending changes. Setters,
 * observable-field callbacks and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, then updates only the parts whose
 * bits are set. The bits are 0x1 height, 0x2 weight and 0x4 desc field changes, 0x8 userForm, 0x10
 * loading, and 0x20 full rebind. Text the user types in edittext flows back into userForm's desc
 * through mEdittextListener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.im.conversation.UserProfileViewModel;

import com.galreria.xiaoqu.R;

public class ActivityFeManVerifyStepOneBindingImpl extends ActivityFeManVerifyStepOneBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_box, 1);
        sViewsWithIds.put(R.id.edittext, 2);
        sViewsWithIds.put(R.id.tv_select_height, 3);
        sViewsWithIds.put(R.id.tv_select_job, 4);
        sViewsWithIds.put(R.id.tv_select_weight, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit before any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mRootView;

    public ActivityFeManVerifyStepOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityFeManVerifyStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields tracked: height, weight and desc, registered in
        // slots 0 to 2.
        super(bindingComponent, root, 3
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                );
        this.mRootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, replacing pending bits with 0x20; every mask in
            // executeBindings includes 0x20.
            mDirtyFlags = 0x20L;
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
    public void setUserForm(UserProfileViewModel UserForm) {
        this.mUserForm = UserForm;
        synchronized(this) {
            // A new userForm sets 0x8, which makes height, weight and desc be read and registered
            // again from the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 8 and 11 select userForm and loading, the same ids the setters notify with; any
        // other id returns false to show it was not handled.
        if (8 == variableId) {
            setUserForm((UserProfileViewModel) variable);
        }
        else if (11 == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and only fieldId 0 (the whole
        // value changed) sets that slot's bit. For example, a change to height sets 0x1.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing use the same lock as the setters, so a change made during
            // binding sets a new bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileViewModel userForm = mUserForm;
        java.lang.Boolean loading = mLoading;
        ObservableField<java.lang.Integer> height = null;
        ObservableField<java.lang.Integer> weight = null;
        ObservableField<java.lang.String> desc = null;
        java.lang.String heightText = null;
        java.lang.String weightText = null;
        java.lang.String descText = null;
        // 0x29 covers a height change, a replaced model, or a full rebind.
        if ((dirtyFlags & 0x29L) != 0) {
            if (userForm != null) {
                height = userForm.getHeight();
            }
            // Registration runs even when the field is null, which removes the listener from a
            // previous model's field.
            updateRegistration(0, height);
            int heightValue = height != null ? ViewDataBinding.safeUnbox(height.get()) : 0;
            // Example: height 170 gives "170cm"; a value of 0, a null value or a null model gives
            // the placeholder.
            heightText = heightValue > 0 ? heightValue + "cm" : "选择身高";
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            if (userForm != null) {
                weight = userForm.getWeight();
            }
            updateRegistration(1, weight);
            int weightValue = weight != null ? ViewDataBinding.safeUnbox(weight.get()) : 0;
            // Weight follows the same rule: 55 gives "55kg", and 0 or null gives the placeholder.
            weightText = weightValue > 0 ? weightValue + "kg" : "选择体重";
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            if (userForm != null) {
                desc = userForm.getDesc();
            }
            updateRegistration(2, desc);
            if (desc != null) {
                descText = desc.get();
            }
        }
        // The height and weight texts keep their placeholders ("选择身高", "选择体重") until the
        // screen's pickers write a choice into them: onNext refuses while they show.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.edittext, descText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The text watcher is attached only on a full rebind, not on every desc change.
            TextViewBindingAdapter.setTextWatcher(this.edittext, null, null, null, mEdittextListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The checkbox's checked state follows loading, and null unboxes to false.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, ViewDataBinding.safeUnbox(loading));
        }
    }

    /**
     * Writes the typed text back into desc. With no model or no desc field, the text is not
     * stored; setting desc triggers slot 2 and a rebind of the same text.
     */
    public InverseBindingListener mEdittextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserProfileViewModel userForm = mUserForm;
            if (userForm != null && userForm.getDesc() != null) {
                userForm.getDesc().set(TextViewBindingAdapter.getTextString(edittext));
            }
        }
    };
}
