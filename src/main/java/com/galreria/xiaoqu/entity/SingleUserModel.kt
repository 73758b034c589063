package com.galreria.xiaoqu.entity

/**
 * Another user's profile as the current user may see it, with what the current user may still do.
 */
data class SingleUserModel(
    val user: UserEntity = UserEntity(),
    val permission: Permission = Permission(),
)
