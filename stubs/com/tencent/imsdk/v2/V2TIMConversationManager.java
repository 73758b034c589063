// Stand-in for Tencent IM v2: the logged-in user's conversation list, its unread total and its listeners.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.conversationListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.conversationListeners.remove(listener);
    }

    /** nextSeq is the index to start at (0 first); the answer's nextSeq is where the next page starts. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        List<V2TIMConversation> all = V2TIMManager.conversationList();
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMConversationResult result =
                new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to)));
        V2TIMManager.post(() -> callback.onSuccess(result));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        // Only the c2c_ prefix is stripped, so a group_ conversation ID is taken whole as a peer
        // user id and removes nothing. The real SDK also deletes group conversations by their
        // group_ ID.
        String peer = conversationID.startsWith("c2c_") ? conversationID.substring(4) : conversationID;
        V2TIMManager.store(V2TIMManager.loginUser).remove(peer);
        V2TIMManager.succeed(callback);
        V2TIMManager.unreadChanged();
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        if (V2TIMManager.loginUser == null) {
            V2TIMManager.post(() -> callback.onError(V2TIMManager.ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        long total = V2TIMManager.totalUnread();
        V2TIMManager.post(() -> callback.onSuccess(total));
    }
}
