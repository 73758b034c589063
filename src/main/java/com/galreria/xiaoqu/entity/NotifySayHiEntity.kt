package com.galreria.xiaoqu.entity

/**
 * Answer of getNotify and sayHi: the say-hi suggestion to show, if any.
 */
data class NotifySayHiEntity(
    val notify: Notify? = null,
)
