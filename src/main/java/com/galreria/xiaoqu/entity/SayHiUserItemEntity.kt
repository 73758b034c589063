package com.galreria.xiaoqu.entity

/**
 * One greeting sent: to whom, what and when.
 */
data class SayHiUserItemEntity(
    val to_user: UserEntity? = null,
    val content: String? = "",
    val created_on: String? = "",
)
