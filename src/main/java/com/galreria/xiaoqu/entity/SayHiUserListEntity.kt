/*
 * The greetings the user sent, as one list response, empty by default.
 */
package com.galreria.xiaoqu.entity

data class SayHiUserListEntity(
    val users: List<SayHiUserItemEntity> = emptyList(),
)
