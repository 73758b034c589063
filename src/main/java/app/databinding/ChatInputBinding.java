/*
 * Holds typed references to the views of a chat screen layout: the message list, the text input,
 * the send, emoji, more and back buttons, and the name, time and count texts. It also holds one
 * nullable view-model variable. A subclass supplies the views to the constructor, which hands the
 * binding component, root view and local field count to ViewDataBinding before storing each view
 * in a final field. The subclass also implements setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only from a subclass that provides the views and implements
 * setViewModel.
 */
public abstract class ChatInputBinding extends ViewDataBinding  {

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageButton sendButton;
    @NonNull
    public final android.widget.ImageButton emojiButton;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText inputEdit;
    @NonNull
    public final com.galreria.xiaoqu.ui.view.KeyboardLinearLayout keyboardLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView messageList;
    // variables
    @Nullable
    public app.im.conversation.ConversationListViewModel mViewModel;

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order. Each
     * stored view is marked non-null, so passing null breaks that promise for every caller that
     * reads the fields.
     */
    public ChatInputBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , android.widget.ImageButton backButton
        , android.widget.ImageButton sendButton
        , android.widget.ImageButton emojiButton
        , android.widget.ImageButton moreButton
        , android.widget.TextView nameText
        , android.widget.TextView timeText
        , android.widget.TextView countText
        , com.tencent.qcloud.tim.uikit.modules.chat.layout.input.TIMMentionEditText inputEdit
        , android.widget.ImageView input_icon
        , com.galreria.xiaoqu.ui.view.KeyboardLinearLayout keyboardLayout
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.appcompat.widget.Toolbar recordButton
        , android.widget.RelativeLayout relativeLayout
        , androidx.recyclerview.widget.RecyclerView messageList
        , android.widget.TextView cancelButton
        , android.widget.ImageView imageView4
        , android.widget.TextView timerText
        ) {
        // Java requires the base constructor to run first, so the view fields below are still
        // unassigned while it runs.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.sendButton = sendButton;
        this.emojiButton = emojiButton;
        this.moreButton = moreButton;
        this.nameText = nameText;
        this.timeText = timeText;
        this.countText = countText;
        this.inputEdit = inputEdit;
        this.keyboardLayout = keyboardLayout;
        this.constraintLayout = constraintLayout;
        this.relativeLayout = relativeLayout;
        this.messageList = messageList;
    }
    /**
     * Has no body here; a concrete subclass decides how a view model, or null, is stored and
     * applied to the views.
     */
    public abstract void setViewModel(@Nullable app.im.conversation.ConversationListViewModel ViewModel);
}
