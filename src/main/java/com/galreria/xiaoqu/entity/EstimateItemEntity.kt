package com.galreria.xiaoqu.entity

/**
 * One rated item (name and score, 0 = not rated yet).
 */
data class EstimateItemEntity(
    val name: String = "",
    var score: Float = 0f,
)
