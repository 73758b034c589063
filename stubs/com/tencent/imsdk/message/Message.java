// Stand-in for Tencent IM v2: the message record behind V2TIMMessage.getMessage(); it holds the status (6 = revoked).
package com.tencent.imsdk.message;

public class Message {
    private int messageStatus;

    public int getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }
}
