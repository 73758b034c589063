// Stand-in for Tencent IM v2: a small in-process IM; users, their one-to-one conversations and messages live in memory.
// Test entry points: V2TIMManager.handIn(fromUserID, nickName, faceUrl, message) delivers a message from another
// user to the logged-in user (build it with getMessageManager().createTextMessage(..) and the like);
// V2TIMManager.handInRead(fromUserID) has that user read the logged-in user's messages (a read receipt).
// initSDK with another Application starts an empty IM, so the state lasts as long as the app's process.
// Every callback and listener call runs on the main looper.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    /** this stand-in's error codes */
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();
    private static Context application;
    private static Handler mainHandler;
    static String loginUser;
    /** owner -> peer -> the owner's conversation with the peer */
    private static final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    /** user id -> {nickname, face url}, as handed in */
    private static final Map<String, String[]> profiles = new HashMap<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    static final List<V2TIMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private static long sequence;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return conversationManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        Context app = context.getApplicationContext();
        if (app != application) {
            application = app;
            loginUser = null;
            conversations.clear();
            profiles.clear();
            msgListeners.clear();
            conversationListeners.clear();
        }
        return true;
    }

    /** Any non-empty user id and sign log in; the sign is the server's to check. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            fail(callback, ERR_INVALID_PARAMETERS, "userID and userSig are required");
            return;
        }
        loginUser = userID;
        succeed(callback);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        succeed(callback);
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Test entry point: fromUserID sends message to the logged-in user. */
    public static void handIn(String fromUserID, String nickName, String faceUrl, V2TIMMessage message) {
        if (loginUser == null) throw new IllegalStateException("no IM user is logged in");
        profiles.put(fromUserID, new String[]{nickName, faceUrl});
        if (message.msgID == null) message.msgID = newMsgID();
        deliver(fromUserID, loginUser, message);
    }

    /** Test entry point: fromUserID reads the chat with the logged-in user. */
    public static void handInRead(String fromUserID) {
        if (loginUser == null) throw new IllegalStateException("no IM user is logged in");
        markRead(fromUserID, loginUser);
    }

    static String nickName(String userID) {
        String[] profile = profiles.get(userID);
        return profile == null ? null : profile[0];
    }

    static String faceUrl(String userID) {
        String[] profile = profiles.get(userID);
        return profile == null ? null : profile[1];
    }

    static String newMsgID() {
        return "msg-" + (++sequence);
    }

    static Map<String, V2TIMConversation> store(String owner) {
        Map<String, V2TIMConversation> store = conversations.get(owner);
        if (store == null) {
            store = new HashMap<>();
            conversations.put(owner, store);
        }
        return store;
    }

    static V2TIMConversation find(String owner, String peer) {
        return store(owner).get(peer);
    }

    /** Puts message (the sender's copy) into both sides' conversations and tells the logged-in side. */
    static void deliver(String from, String to, V2TIMMessage message) {
        if (message.timestamp == 0) message.timestamp = System.currentTimeMillis() / 1000;
        message.sender = from;
        message.userID = to;
        message.self = true;
        message.read = true;
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
        boolean newMine = find(from, to) == null;
        V2TIMConversation mine = add(from, to, message);
        V2TIMMessage theirs = message.copyForPeer();
        boolean newTheirs = find(to, from) == null;
        V2TIMConversation their = add(to, from, theirs);
        if (from.equals(loginUser)) {
            conversationChanged(mine, newMine);
        }
        if (to.equals(loginUser)) {
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                post(() -> listener.onRecvNewMessage(theirs));
            }
            conversationChanged(their, newTheirs);
            unreadChanged();
        }
    }

    private static V2TIMConversation add(String owner, String peer, V2TIMMessage message) {
        V2TIMConversation conversation = find(owner, peer);
        if (conversation == null) {
            conversation = new V2TIMConversation(peer);
            store(owner).put(peer, conversation);
        }
        conversation.messages.add(message);
        conversation.orderKey = ++sequence;
        return conversation;
    }

    /** reader reads what writer sent: reader's unread count drops, writer's copies become peer-read. */
    static void markRead(String reader, String writer) {
        V2TIMConversation readerSide = find(reader, writer);
        if (readerSide != null) {
            for (V2TIMMessage m : readerSide.messages) {
                if (!m.self) m.read = true;
            }
        }
        V2TIMConversation writerSide = find(writer, reader);
        if (writerSide != null) {
            for (V2TIMMessage m : writerSide.messages) {
                if (m.self) m.peerRead = true;
            }
        }
        if (reader.equals(loginUser) && readerSide != null) {
            conversationChanged(readerSide, false);
            unreadChanged();
        }
        if (writer.equals(loginUser)) {
            List<V2TIMMessageReceipt> receipts =
                    Collections.singletonList(new V2TIMMessageReceipt(reader, System.currentTimeMillis() / 1000));
            for (V2TIMAdvancedMsgListener listener : msgListeners) {
                post(() -> listener.onRecvC2CReadReceipt(receipts));
            }
        }
    }

    /** The logged-in user's conversations, last changed first. */
    static List<V2TIMConversation> conversationList() {
        List<V2TIMConversation> list = new ArrayList<>(store(loginUser).values());
        Collections.sort(list, (a, b) -> Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    static long totalUnread() {
        long total = 0;
        for (V2TIMConversation c : store(loginUser).values()) total += c.getUnreadCount();
        return total;
    }

    static void conversationChanged(V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        for (V2TIMConversationListener listener : conversationListeners) {
            post(() -> {
                if (isNew) listener.onNewConversation(list);
                else listener.onConversationChanged(list);
            });
        }
    }

    static void unreadChanged() {
        long total = totalUnread();
        for (V2TIMConversationListener listener : conversationListeners) {
            post(() -> listener.onTotalUnreadMessageCountChanged(total));
        }
    }

    static void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    static void succeed(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }
}
