package com.galreria.xiaoqu.entity

/**
 * Body of the user lists (nearby, new, girls, VIP): the city chosen and the current coordinates.
 */
data class RequestUserList(
    val city: String? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
)
