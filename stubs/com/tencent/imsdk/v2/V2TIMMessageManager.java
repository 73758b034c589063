// Stand-in for Tencent IM v2: builds, sends, lists, reads, withdraws and deletes the logged-in user's one-to-one messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    /** a message can be withdrawn for this long after it was sent */
    static final long REVOKE_LIMIT_MS = 120000;
    static final int ERR_REVOKE_TIME_LIMIT = 20016;

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT);
        message.textElem = new V2TIMTextElem(text);
        return message;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE);
        message.imageElem = new V2TIMImageElem(imagePath);
        return message;
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO);
        message.videoElem = new V2TIMVideoElem(videoFilePath, duration, snapshotPath);
        return message;
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION);
        message.locationElem = new V2TIMLocationElem(desc, longitude, latitude);
        return message;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage message = new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM);
        message.customElem = new V2TIMCustomElem(data, description, extension);
        return message;
    }

    /**
     * One-to-one only (groupID is not served): the message lands in the receiver's conversation with the
     * sender. It is SENDING until the main looper runs, then SEND_SUCC and the callback gets it.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored, and onProgress is never
        // called. The real SDK honours them (an online-only message is not kept for an offline
        // receiver) and reports upload progress for media messages.
        String from = V2TIMManager.loginUser;
        message.msgID = V2TIMManager.newMsgID();
        message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = from;
        message.userID = receiver;
        message.self = true;
        message.read = true;
        if (from == null || receiver == null || receiver.isEmpty()) {
            message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            int code = from == null ? V2TIMManager.ERR_NOT_LOGGED_IN : V2TIMManager.ERR_INVALID_PARAMETERS;
            if (callback != null) V2TIMManager.post(() -> callback.onError(code, "cannot send"));
            return message.msgID;
        }
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        V2TIMManager.post(() -> {
            V2TIMManager.deliver(from, receiver, message);
            if (callback != null) callback.onSuccess(message);
        });
        return message.msgID;
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        V2TIMConversation conversation = V2TIMManager.find(V2TIMManager.loginUser, userID);
        if (conversation != null) {
            List<V2TIMMessage> messages = conversation.messages;
            int end = messages.size();
            if (lastMsg != null) {
                V2TIMMessage stored = conversation.find(lastMsg.msgID);
                end = stored == null ? 0 : messages.indexOf(stored);
            }
            for (int i = end - 1; i >= 0 && result.size() < count; i--) result.add(messages.get(i));
        }
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    /** The logged-in user has read userID's messages; userID gets a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.markRead(V2TIMManager.loginUser, userID);
        V2TIMManager.succeed(callback);
    }

    /** Only one's own sent message, within two minutes; both sides' copies become revoked (status 6). */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String owner = V2TIMManager.loginUser;
        V2TIMConversation mine = owner == null ? null : V2TIMManager.find(owner, msg.userID);
        V2TIMMessage stored = mine == null ? null : mine.find(msg.msgID);
        if (stored == null || !stored.self) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "only one's own sent message can be withdrawn");
            return;
        }
        if (System.currentTimeMillis() - stored.timestamp * 1000 >= REVOKE_LIMIT_MS) {
            V2TIMManager.fail(callback, ERR_REVOKE_TIME_LIMIT, "sent more than two minutes ago");
            return;
        }
        stored.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        msg.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
        // This stub never calls onRecvMessageRevoked, here or anywhere else. In the real SDK, the
        // peer's message listener is told of the withdrawal through that call.
        V2TIMConversation theirs = V2TIMManager.find(msg.userID, owner);
        V2TIMMessage copy = theirs == null ? null : theirs.find(msg.msgID);
        if (copy != null) {
            copy.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
            copy.read = true;
        }
        V2TIMManager.conversationChanged(mine, false);
        V2TIMManager.succeed(callback);
    }

    /** Removes the message from the logged-in user's copy of the chat only. */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        String owner = V2TIMManager.loginUser;
        V2TIMConversation mine = owner == null ? null : V2TIMManager.find(owner, msg.userID);
        V2TIMMessage stored = mine == null ? null : mine.find(msg.msgID);
        if (stored == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no such message");
            return;
        }
        mine.messages.remove(stored);
        V2TIMManager.conversationChanged(mine, false);
        V2TIMManager.unreadChanged();
        V2TIMManager.succeed(callback);
    }
}
