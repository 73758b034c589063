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
) {
    /**
     * Default-argument form for Java callers: a set bit in mask leaves that argument at its
     * default (bit 0 type, 1 longitude, 2 latitude, 3 city).
     */
    constructor(type: Int?, longitude: Double, latitude: Double, city: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else type,
        if (mask and 2 != 0) 0.0 else longitude,
        if (mask and 4 != 0) 0.0 else latitude,
        if (mask and 8 != 0) null else city
    )
}
