// Stand-in for Tencent IM v2: one message as one side of a one-to-one chat holds it (each side keeps its own copy).
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;

/**
 * Holds one chat message as one side sees it, with its status kept in the wrapped Message.
 * copyForPeer builds the receiver's copy: userID becomes the sender, self is false, both read
 * flags start false, and the element objects are shared, not copied.
 */
public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    /**
     * This stub defines only some of the SDK's element types; codes 4, 6 and from 8 up have no
     * constant here.
     */
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    String msgID;
    long timestamp;
    String sender;
    /** the other side of the chat */
    String userID;
    boolean self;
    boolean read;
    boolean peerRead;
    private final Message message = new Message();
    final int elemType;
    V2TIMTextElem textElem;
    V2TIMImageElem imageElem;
    V2TIMVideoElem videoElem;
    V2TIMLocationElem locationElem;
    V2TIMCustomElem customElem;

    V2TIMMessage(int elemType) {
        this.elemType = elemType;
    }

    /** The copy the other side keeps: same id, time and content, its own status and read state. */
    V2TIMMessage copyForPeer() {
        V2TIMMessage copy = new V2TIMMessage(elemType);
        copy.msgID = msgID;
        copy.timestamp = timestamp;
        copy.sender = sender;
        copy.userID = sender;
        copy.self = false;
        copy.textElem = textElem;
        copy.imageElem = imageElem;
        copy.videoElem = videoElem;
        copy.locationElem = locationElem;
        copy.customElem = customElem;
        copy.setStatus(getStatus());
        return copy;
    }

    void setStatus(int status) {
        message.setMessageStatus(status);
    }

    public Message getMessage() {
        return message;
    }

    public int getStatus() {
        return message.getMessageStatus();
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return V2TIMManager.nickName(sender);
    }

    public String getFaceUrl() {
        return V2TIMManager.faceUrl(sender);
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isRead() {
        return read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMVideoElem getVideoElem() {
        return videoElem;
    }

    public V2TIMLocationElem getLocationElem() {
        return locationElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }
}
