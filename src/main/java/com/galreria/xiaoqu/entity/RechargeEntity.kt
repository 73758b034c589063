package com.galreria.xiaoqu.entity

/**
 * One product (VIP period or diamond pack) and its price in yuan.
 */
data class RechargeEntity(
    val id: Int = 0,
    val number: Int = 0,
    val price: Int = 0,
    val origin_price: String? = "",
    val discount_tip: String? = "",
    val sub_title: String? = "",
    val desc: String? = "",
)
