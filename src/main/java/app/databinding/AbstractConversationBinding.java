package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.im.conversation.ConversationListViewModel;

import com.galreria.xiaoqu.entity.ConversationEntity;

/**
 * Base for a conversation row. It has six views and two variables, conversation and viewModel,
 * each with its own setter.
 */
public abstract class AbstractConversationBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView messageText;
    public final TextView unreadText;

    /**
     * Arguments are positional, and each one is kept in the field of the same name.
     */
    public AbstractConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
        , ImageView badge
        , TextView nameText
        , TextView timeText
        , TextView messageText
        , TextView unreadText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.timeText = timeText;
        this.messageText = messageText;
        this.unreadText = unreadText;
    }

    /**
     * The conversation and viewModel fields pair with the setters declared below.
     */
    public ConversationEntity conversation;
    public abstract void setConversation(ConversationEntity Conversation);

    public abstract void setViewModel(ConversationListViewModel ViewModel);
    public ConversationListViewModel viewModel;
}
