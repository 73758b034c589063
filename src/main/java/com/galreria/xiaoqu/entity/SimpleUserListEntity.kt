/*
 * A simple user list response, empty by default.
 */
package com.galreria.xiaoqu.entity

data class SimpleUserListEntity(
    val users: List<SimpleUserItemEntity> = emptyList(),
)
