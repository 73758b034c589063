package com.galreria.xiaoqu.entity

/**
 * Products with the one selected at first, the pay channels offered and the
 * display type.
 */
data class RechargeListEntity(
    val default: Int = 0,
    val products: List<RechargeEntity> = emptyList(),
    val pay_list: List<Int> = emptyList(),
    val type: Int = 0,
)
