// Stand-in for Tencent IM v2: one user's one-to-one chat with another user, its messages oldest first.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;

    private final String userID;
    final List<V2TIMMessage> messages = new ArrayList<>();
    /** order of the last change, for sorting the list newest first */
    long orderKey;

    V2TIMConversation(String userID) {
        this.userID = userID;
    }

    V2TIMMessage find(String msgID) {
        for (V2TIMMessage m : messages) {
            if (m.msgID.equals(msgID)) return m;
        }
        return null;
    }

    public String getConversationID() {
        return "c2c_" + userID;
    }

    public int getType() {
        return V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    /** The peer's nickname when one was handed in, else the user id. */
    public String getShowName() {
        String name = V2TIMManager.nickName(userID);
        return name == null || name.isEmpty() ? userID : name;
    }

    public String getFaceUrl() {
        return V2TIMManager.faceUrl(userID);
    }

    public int getUnreadCount() {
        int count = 0;
        for (V2TIMMessage m : messages) {
            if (!m.self && !m.read) count++;
        }
        return count;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
