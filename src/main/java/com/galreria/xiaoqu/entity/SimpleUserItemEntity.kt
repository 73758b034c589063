/*
 * Wraps one user of a simple user list; the user may be null.
 */
package com.galreria.xiaoqu.entity

data class SimpleUserItemEntity(
    val user: UserEntity? = null,
)
