package com.galreria.xiaoqu.entity

/**
 * Whether a chat with a user may start now, and the permission counts shown when it may not.
 */
data class CanTalk(
    val canTalk: Boolean = false,
    val permission: Permission = Permission(),
)
