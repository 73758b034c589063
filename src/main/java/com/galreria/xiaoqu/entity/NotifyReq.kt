package com.galreria.xiaoqu.entity

/**
 * Body of sayHi: whether to greet the listed users now (true) or only confirm the suggestion.
 */
data class NotifyReq(
    val say_hi: Boolean = false,
    val user_ids: ArrayList<String> = arrayListOf(),
)
