/*
 * Binds a UserInfoViewModel to a scrolling form. Six observable fields (username, desc, birthday,
 * height, weight and job) feed text views, and edits to content and content2 are written back to
 * username and desc. setViewModel or a field change sets a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits, re-registers each affected field and sets only
 * the texts whose bits are set. Bits 0x1 to 0x20 are the six fields at local ids 0 to 5, 0x40 is
 * the view model and 0x80 is a full rebind from invalidateAll.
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
import app.im.conversation.UserInfoViewModel;

import com.galreria.xiaoqu.R;

public class ActivityPersonalInfoInputBinding extends BaseListFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is a slot in the array that mapBindings fills. Slot 0 is the root, so these ids
     * take 1 to 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et_username, 1);
        sViewsWithIds.put(R.id.et_desc, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.avatar_view, 4);
        sViewsWithIds.put(R.id.first_text, 5);
        sViewsWithIds.put(R.id.second_text, 6);
        sViewsWithIds.put(R.id.third_text, 7);
        sViewsWithIds.put(R.id.fourth_text, 8);
        sViewsWithIds.put(R.id.fifth_text, 9);
        sViewsWithIds.put(R.id.divider_bottom, 10);
        sViewsWithIds.put(R.id.divider_top, 11);
    }
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mRootView;

    public ActivityPersonalInfoInputBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the array size, one more than the highest slot, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityPersonalInfoInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observed fields, local ids 0 to 5 in onFieldChange. The nulls leave
        // those base parameters without a view, and bindings[4] is not passed here.
        super(bindingComponent, root, 6
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , null
                , null
                , (android.widget.TextView) bindings[5]
                , null
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , null
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[10]
                , (android.view.View) bindings[11]
                );
        this.mRootView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootView.setTag(null);
        // These fields are set again after super, from the same slots. The avatar in slot 4
        // reaches the binding only through this assignment.
        this.mRecyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mAvatarView = (android.widget.ImageView) bindings[4];
        this.mFirstText = (android.widget.TextView) bindings[5];
        this.mSecondText = (android.widget.TextView) bindings[6];
        this.mThirdText = (android.widget.TextView) bindings[7];
        this.mFourthText = (android.widget.TextView) bindings[8];
        this.mFifthText = (android.widget.TextView) bindings[9];
        this.mDividerBottom = (android.view.View) bindings[10];
        this.mDividerTop = (android.view.View) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit is set. Every mask in executeBindings includes 0x80, so all
            // six texts are re-read and both text watchers are installed.
            mDirtyFlags = 0x80L;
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
    public void setViewModel(UserInfoViewModel ViewModel) {
        // The view model itself is never passed to updateRegistration, so only this call sets
        // 0x40. Changes inside it arrive through the six field registrations.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 8 is the only variable id accepted. Any other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Each case sets
        // its bit only for fieldId 0, which ObservableField.set reports, and any other id returns
        // false.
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
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            case 4 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x20L;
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
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // sets fresh bits, which keeps hasPendingBindings true, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> username = null;
        ObservableField<java.lang.String> desc = null;
        ObservableField<java.lang.String> birthday = null;
        ObservableField<java.lang.Integer> height = null;
        ObservableField<java.lang.Integer> weight = null;
        ObservableField<java.lang.String> job = null;
        java.lang.String usernameText = null;
        java.lang.String descText = null;
        java.lang.String birthdayText = null;
        java.lang.String heightText = null;
        java.lang.String weightText = null;
        java.lang.String jobText = null;
        // All six fields are fetched whenever a view model is present. Each one is registered and
        // read only when its own bit, 0x40 or 0x80 is set. After setViewModel(null), every text is
        // cleared and all registrations are dropped.
        if (viewModel != null) {
            username = viewModel.getUsername();
            desc = viewModel.getDesc();
            birthday = viewModel.getBirthday();
            height = viewModel.getHeight();
            weight = viewModel.getWeight();
            job = viewModel.getJob();
        }
        // 0xc1 is 0x01, 0x40 and 0x80: the username field, the view model, or a full rebind. The
        // other masks follow the same pattern with bits 0x2 to 0x20.
        if ((dirtyFlags & 0xc1L) != 0) {
            // Registration runs even when the field is null, which removes the listener from a
            // previously bound field.
            updateRegistration(0, username);
            usernameText = username != null ? username.get() : null;
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            updateRegistration(1, desc);
            descText = desc != null ? desc.get() : null;
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            updateRegistration(2, birthday);
            birthdayText = birthday != null ? birthday.get() : null;
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            updateRegistration(3, height);
            // safeUnbox turns a null Integer into 0, and only positive values get a unit. For
            // example, 170 becomes "170cm", while 0 or a negative value gives null and empties the
            // view.
            int heightValue = height != null ? ViewDataBinding.safeUnbox(height.get()) : 0;
            heightText = heightValue > 0 ? heightValue + "cm" : null;
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            updateRegistration(4, weight);
            int weightValue = weight != null ? ViewDataBinding.safeUnbox(weight.get()) : 0;
            weightText = weightValue > 0 ? weightValue + "kg" : null;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            updateRegistration(5, job);
            jobText = job != null ? job.get() : null;
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.content, usernameText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.content2, descText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.mSecondText, birthdayText);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.mThirdText, heightText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Weight goes to mFifthText, and job, below, goes to mFourthText.
            TextViewBindingAdapter.setText(this.mFifthText, weightText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            TextViewBindingAdapter.setText(this.mFourthText, jobText);
        }
        // Watchers are attached only on a full rebind, so ordinary text updates do not add them
        // again.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.content, null, null, null, mContentListener);
            TextViewBindingAdapter.setTextWatcher(this.content2, null, null, null, mContent2Listener);
        }
    }

    /**
     * Writes content's text into the username field; if the view model or the field is null, the
     * text is dropped. The set raises a change that marks 0x1, so the next pass sets the same text
     * back on content.
     */
    public InverseBindingListener mContentListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserInfoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getUsername() != null) {
                viewModel.getUsername().set(TextViewBindingAdapter.getTextString(content));
            }
        }
    };
    /**
     * Works like the listener above, for content2 and the desc field, whose change marks 0x2.
     */
    public InverseBindingListener mContent2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            UserInfoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.getDesc() != null) {
                viewModel.getDesc().set(TextViewBindingAdapter.getTextString(content2));
            }
        }
    };
}
