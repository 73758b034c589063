/*
 * Describes a data binding for a conversation layout. A subclass finds six views and passes them
 * to the constructor, which forwards the binding component, root and local field count to
 * ViewDataBinding and keeps the views as public final fields. Two abstract setters let the
 * subclass accept a ConversationEntity and a ConversationListViewModel as binding variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.im.conversation.ConversationListViewModel;

import com.galreria.xiaoqu.entity.ConversationEntity;

public abstract class AbstractConversationBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final ImageView adminTag;
    public final TextView nameText;
    public final TextView timeText;
    public final TextView unRead;
    public final TextView lastMessageText;

    public AbstractConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , ImageView adminTag
        , TextView nameText
        , TextView timeText
        , TextView unRead
        , TextView lastMessageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.adminTag = adminTag;
        this.nameText = nameText;
        this.timeText = timeText;
        this.unRead = unRead;
        this.lastMessageText = lastMessageText;
    }

    /**
     * This public field sits beside an abstract setter, so whether setConversation assigns it
     * depends on the subclass body.
     */
    public ConversationEntity conversation;
    public abstract void setConversation(ConversationEntity Conversation);

    public abstract void setViewModel(ConversationListViewModel ViewModel);
    public ConversationListViewModel viewModel;
}
