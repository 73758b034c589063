package com.galreria.xiaoqu.entity

/**
 * A created order; pay_info is what the pay client gets (Alipay's order string, or WeChat's
 * request as JSON).
 */
data class OrderEntity(
    val pay_info: String = "",
)
