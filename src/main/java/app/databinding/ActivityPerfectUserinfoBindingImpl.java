/*
 * Keeps etName and tvBirthday in step with a UserInfoViewModel, recording pending work as bits in
 * mDirtyFlags. setViewModel, or a change in either observed field, sets a bit and calls
 * requestRebind. executeBindings then takes and clears the bits under the object's lock and
 * updates only the views whose bits were set. Typed edits flow the other way: the watcher
 * installed on etName calls mTextListener, which writes the text into the username field, and that
 * field's notification sets a bit for one more pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.im.conversation.UserInfoViewModel;
import com.galreria.xiaoqu.R;

/**
 * Binds the verify-code screen to a UserInfoViewModel. tvBirthday shows getBirthday() one way;
 * etName shows getUsername() and writes edits back to it through mTextListener.
 */
public class ActivityPerfectUserinfoBindingImpl extends ActivityPerfectUserinfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 5 of the bindings array are found by view ID. Slots 0 to 2 are not listed here,
     * and the constructor reads the root scroll view from slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.edRequestCode, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }
    /**
     * Bit 0x1: the field from getBirthday() (local id 0) changed. 0x2: the view model was set or
     * changed. 0x4: the field from getUsername() (local id 2) changed. 0x8: full rebind. Starting
     * at -1 sets every bit, so the first pass runs every branch.
     */
    public long mDirtyFlags = -1L;
    public final androidx.core.widget.NestedScrollView mRootScroll;

    public ActivityPerfectUserinfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPerfectUserinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, ids 0 to 2 as dispatched in onFieldChange.
        // The superclass takes the views by position, so these indices decide which view ends up
        // in which field.
        super(bindingComponent, root, 3
                , (android.widget.Button) bindings[5]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (com.galreria.xiaoqu.ui.view.SquareImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        this.etName.setTag(null);
        this.mRootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScroll.setTag(null);
        this.tvBirthday.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. 0x8 alone falls inside both 0xb and 0xe, so both
                // fields are re-read, and it is the only bit that reinstalls the text watcher.
                mDirtyFlags = 0x8L;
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
        // Observes the model as local field 1, so its own notifications reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInputText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModel((UserInfoViewModel) object, fieldId);
            case 2 :
                return onChangeHintText((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInputText(ObservableField<String> InputText, int fieldId) {
        // Only field id 0 marks the binding dirty; any other id returns false and sets no bit. The
        // two sibling handlers follow the same rule for bits 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(UserInfoViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHintText(ObservableField<String> HintText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during this pass
            // sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hintTextGet = null;
        java.lang.String inputTextGet = null;
        UserInfoViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> inputText = null;
        ObservableField<java.lang.String> hintText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x1|0x2|0x8. Example: a birthday-field change alone (0x1) enters this branch,
            // but 0x1 & 0xe is 0, so etName is left untouched.
            if ((dirtyFlags & 0xbL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getBirthday()
                        inputText = viewModel.getBirthday();
                    }
                    // Re-registers slot 0 on every pass, so a model that returns a different field
                    // object is followed. With a null model, null is registered and the text below
                    // stays null.
                    updateRegistration(0, inputText);


                    if (inputText != null) {
                        // read viewModel.getBirthday().get()
                        inputTextGet = inputText.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getUsername()
                        hintText = viewModel.getUsername();
                    }
                    updateRegistration(2, hintText);


                    if (hintText != null) {
                        // read viewModel.getUsername().get()
                        hintTextGet = hintText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.etName, hintTextGet);
        }
        // Only a full rebind carries 0x8, so the watcher is attached on the first pass and after
        // invalidateAll, not on each model or field change.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mTextListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.tvBirthday, inputTextGet);
        }
    }
    // Writes the edited text back into viewModel.getUsername()
    public InverseBindingListener mTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String etNameText = TextViewBindingAdapter.getTextString(etName);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            UserInfoViewModel viewModel = mViewModel;
            // viewModel.getUsername()
            ObservableField<java.lang.String> viewModelGetUsername = null;
            // viewModel.getUsername() != null
            boolean viewModelGetUsernameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model, or a model whose username field is null, the typed text is dropped
            // and no bit is set.
            if (viewModelJavaLangObjectNull) {


                viewModelGetUsername = viewModel.getUsername();
                viewModelGetUsernameJavaLangObjectNull = (viewModelGetUsername) != (null);
                if (viewModelGetUsernameJavaLangObjectNull) {

                    // Setting the field raises a change with id 0, which marks 0x4. The next pass
                    // then sets the same text back on etName.
                    viewModelGetUsername.set(etNameText);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        if (8 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
