/*
 * Binds one conversation row. setConversation and setViewModel each store their object, set a
 * dirty bit and schedule a rebind, and executeBindings turns them into the avatar, name,
 * last-message preview and time. The conversation supplies the avatar and name directly, while the
 * preview and time come from asking the view model about that conversation. Dirty bits are swapped
 * out under the object's lock at the start of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galreria.xiaoqu.R;
import com.galreria.xiaoqu.entity.ConversationEntity;

import app.im.conversation.ConversationListViewModel;
import app.ui.imageloader.ImageLoader;

public class ConversationItemBinding extends AbstractConversationBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; the two views found by id land in slots 5 and 6 of the 7-slot
        // bindings array.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_verify, 5);
        sViewsWithIds.put(R.id.unRead, 6);
    }
    /**
     * Bit 0x1 means the conversation was set, 0x2 that the view model was set and 0x4 a full
     * invalidate; the constructor's invalidateAll narrows the initial -1 to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0 ,(android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarImage.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.lastMessageText.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public void setConversation(ConversationEntity Conversation) {
        this.conversation = Conversation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ConversationListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationEntity conversation = this.conversation;
        ConversationListViewModel viewModel = this.viewModel;
        boolean faceUrlMissing = false;
        String noAvatarUrl = null;
        String conversationFaceUrl;
        String conversationShowName;
        String messageTime;
        String messagePreview;

        // Mask 0x7 matches any change; the preview and time depend on both objects, so they are
        // recomputed whichever one changed.
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 means the conversation was set or everything was invalidated; only then are
            // the face URL and name read again.
            long conversationDirtyFlags = dirtyFlags & 0x5L;
            if (conversationDirtyFlags != 0) {
                if (conversation != null) {
                    conversationFaceUrl = conversation.getFaceUrl();
                    conversationShowName = conversation.getShowName();
                } else {
                    conversationFaceUrl = null;
                    conversationShowName = null;
                }
                if (conversationFaceUrl == null) {
                    faceUrlMissing = true;
                }
                // Records the branch as bit 0x10 or 0x8 in the local copy; neither bit is read
                // later in this pass.
                if (conversationDirtyFlags != 0) {
                    if(faceUrlMissing) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
            } else {
                conversationFaceUrl = null;
                conversationShowName = null;
            }
            // A null view model leaves both texts null; when a view model is set, a null
            // conversation is still passed to it.
            if (viewModel != null) {
                messageTime = viewModel.getMessageTime(conversation);
                messagePreview = viewModel.getMessagePreview(conversation);
            } else {
                messagePreview = null;
                messageTime = null;
            }
        } else {
            messagePreview = null;
            conversationFaceUrl = null;
            conversationShowName = null;
            messageTime = null;
        }
        long conversationBindFlags = dirtyFlags & 0x5L;
        // A missing face URL becomes an empty string. noAvatarUrl (null) is picked only when no
        // conversation bit is set, and in that case no image is loaded.
        String avatarUrl = conversationBindFlags != 0 ? faceUrlMissing ? "" : conversationFaceUrl : noAvatarUrl;
        if (conversationBindFlags != 0) {
            ImageView avatarView = this.avatarImage;
            ImageLoader.loadImage(avatarView, avatarUrl, Boolean.TRUE,
                    AppCompatResources.getDrawable(avatarView.getContext(), R.drawable.def_avatar_round),
                    null, null, null);
            TextViewBindingAdapter.setText(this.nameText, conversationShowName);
        }
        // Preview and time are written whenever any bit is set, so setting only the view model
        // refreshes them without reloading the avatar.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.lastMessageText, messagePreview);
            TextViewBindingAdapter.setText(this.timeText, messageTime);
        }
    }

    /**
     * Id 5 routes to setConversation and id 8 to setViewModel; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            setConversation((ConversationEntity) variable);
        }
        else if (8 == variableId) {
            setViewModel((ConversationListViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }
}
