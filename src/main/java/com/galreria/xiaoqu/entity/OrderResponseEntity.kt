/*
 * Response wrapper holding the created order, an empty one by default.
 */
package com.galreria.xiaoqu.entity

data class OrderResponseEntity(
    val order: OrderEntity = OrderEntity(),
)
