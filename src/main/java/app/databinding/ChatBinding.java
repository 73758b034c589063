/*
 * Binds the chat screen and links its input field to the view model's search keyword live data in
 * both directions. Setting the view model, a change in the observed live data, or invalidateAll
 * each set a dirty bit (0x2, 0x1 or 0x4) and schedule a rebind. executeBindings then reads the
 * keyword, re-registers the observed live data as local field 0 and pushes its value into the
 * input field, while edits flow back through callback, which a full invalidation attaches as the
 * field's text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.im.conversation.ConversationListViewModel;

import com.galreria.xiaoqu.R;

public class ChatBinding extends ChatInputBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the keyboard layout and the input field, do not appear here; with slots
     * running up to 17 the array needs 18 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.m_tool_bar, 2);
        sViewsWithIds.put(R.id.userAvatar, 3);
        sViewsWithIds.put(R.id.userName, 4);
        sViewsWithIds.put(R.id.btn_action, 5);
        sViewsWithIds.put(R.id.chat_warning, 6);
        sViewsWithIds.put(R.id.layoutUnLock, 7);
        sViewsWithIds.put(R.id.btn_unlock, 8);
        sViewsWithIds.put(R.id.hidden_wx, 9);
        sViewsWithIds.put(R.id.tvBecome, 10);
        sViewsWithIds.put(R.id.ivUnlockVip, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.bottomLayout, 13);
        sViewsWithIds.put(R.id.btn_emoji, 14);
        sViewsWithIds.put(R.id.btn_add, 15);
        sViewsWithIds.put(R.id.btn_send, 16);
        sViewsWithIds.put(R.id.more_groups, 17);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener callback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.searchKeyword
            java.lang.String searchKeyword = TextViewBindingAdapter.getTextString(inputEdit);
            ConversationListViewModel viewModel = ChatBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> searchKeywordLiveData = viewModel.getSearchKeyword();
                if (searchKeywordLiveData != null) {
                    searchKeywordLiveData.setValue(searchKeyword);
                }
            }
        }
    };
    /**
     * Bit 0x1 marks a change in the observed keyword, 0x2 a new view model and 0x4 a full
     * invalidation; the constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    public long dirtyFlags = -1;
    public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[14]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (com.galreria.xiaoqu.ui.view.KeyboardLinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.inputEdit.setTag(null);
        this.keyboardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ConversationListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Property id 5 is the same id setVariable accepts for the view model.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only local field 0, the keyword live data, is observed, so any other id is ignored.
        return onNameLiveDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    public final boolean onNameLiveDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> NameLiveData, int fieldId) {
        // Field id 0 signals a change of the whole value, as a live data update does; returning
        // true lets the library schedule the pass that rewrites the input text.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String nameLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> nameLiveData = null;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationListViewModel viewModel = this.mViewModel;
        // Any of the three bits rereads the keyword: after setViewModel the flags are 0x2, and 0x2
        // & 0x7 is non-zero. Registration moves observation to the current live data, or drops it
        // when the view model or its live data is null, in which case setText receives null.
        if ((dirtyFlags & 0x7L) != 0) {

                        // read viewModel != null ? viewModel.searchKeyword : null
                        nameLiveData = viewModel != null ? viewModel.getSearchKeyword() : null;
                        updateLiveDataRegistration(0, nameLiveData);

                        // read viewModel.searchKeyword != null ? viewModel.searchKeyword.getValue() : null
                        nameLiveDataValue = nameLiveData != null ? nameLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The binding adapter's setText leaves the field untouched when the text is unchanged,
            // so the value that callback writes back does not start an endless round of rebinds.
            TextViewBindingAdapter.setText(this.inputEdit, nameLiveDataValue);
        }
        // Only a full invalidation (0x4) attaches the watcher; in the first pass the text is set
        // before any watcher exists, so the initial value is not written back.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, callback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false to show the variable is not part of this layout; a value of the
        // wrong type throws ClassCastException.
        if (5 == variableId) {
            setViewModel((ConversationListViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
