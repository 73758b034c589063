/*
 * One titled rule of the policy page; both texts may be null.
 */
package com.galreria.xiaoqu.entity

data class Rule(
    val title: String? = "",
    val content: String? = "",
)
