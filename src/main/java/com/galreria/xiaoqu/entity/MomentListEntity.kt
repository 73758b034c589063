/*
 * The moments of one list response, empty by default.
 */
package com.galreria.xiaoqu.entity

data class MomentListEntity(
    val moments: List<MomentEntity> = emptyList(),
)
