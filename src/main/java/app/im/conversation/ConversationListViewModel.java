package app.im.conversation;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galreria.xiaoqu.entity.ConversationEntity;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.util.TimeUtils;

/**
 * Texts for the conversation rows and the chat: the chat input (two-way bound), a row's time and
 * preview, and whether a message shows its time header.
 */
public final class ConversationListViewModel extends ViewModel {
    private final MutableLiveData<String> searchKeyword = new MutableLiveData<>("");

    public final MutableLiveData<String> getSearchKeyword() {
        return searchKeyword;
    }

    public final String getMessageTime(ConversationEntity conversation) {
        if (conversation == null || conversation.getLastMessage() == null) {
            return "";
        }
        return TimeUtils.formatMessageTime(conversation.getLastMessage().getTimestamp());
    }

    public final String getMessagePreview(ConversationEntity conversation) {
        if (conversation == null || conversation.getLastMessage() == null) {
            return "";
        }
        V2TIMMessage message = conversation.getLastMessage();
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return message.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION:
                return "[位置]";
            default:
                return "[消息]";
        }
    }

    /**
     * A message shows its time when it came more than five minutes after the one before it.
     */
    public final int getTimeHeaderVisibility(V2TIMMessage current, V2TIMMessage previous) {
        if (previous == null || current.getTimestamp() - previous.getTimestamp() > 300) {
            return View.VISIBLE;
        }
        return View.GONE;
    }
}
