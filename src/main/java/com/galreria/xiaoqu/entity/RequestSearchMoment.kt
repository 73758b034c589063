package com.galreria.xiaoqu.entity

/**
 * Body of moment/search: type 0 is the square; without a type the moments near the given
 * coordinates come first.
 */
data class RequestSearchMoment(
    val type: Int? = null,
    val longitude: Double = 0.0,
    val latitude: Double = 0.0,
    val city: String? = null,
)
