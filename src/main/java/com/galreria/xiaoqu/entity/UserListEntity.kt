/*
 * Holds a list of users that defaults to an empty list.
 */
package com.galreria.xiaoqu.entity

data class UserListEntity(
    val users: List<UserEntity> = emptyList(),
)
