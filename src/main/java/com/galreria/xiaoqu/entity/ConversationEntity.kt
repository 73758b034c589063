package com.galreria.xiaoqu.entity

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * One row of the conversation list: the other user, the unread count and the last message.
 */
data class ConversationEntity(
    var conversationID: String = "",
    var userID: String = "",
    var showName: String? = "",
    var faceUrl: String? = "",
    var unreadCount: Int = 0,
    var lastMessage: V2TIMMessage? = null,
)
