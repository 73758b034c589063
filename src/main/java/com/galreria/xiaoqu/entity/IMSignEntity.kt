package com.galreria.xiaoqu.entity

/**
 * IM签名
 */
data class IMSignEntity(
    var sign: String? = "",
)
