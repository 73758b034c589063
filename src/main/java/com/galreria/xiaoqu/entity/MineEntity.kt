package com.galreria.xiaoqu.entity

/**
 * 个人信息
 * me  个人信息，见类 UserEntity
 * session_key  会话 key
 */
data class MineEntity(
    val me: UserEntity = UserEntity(),
    val session_key: String = "",
)
