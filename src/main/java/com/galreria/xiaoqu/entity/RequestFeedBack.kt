package com.galreria.xiaoqu.entity

/**
 * Body of feedback: reportType "0" is plain feedback, "3" a report of a wrong WeChat id; userId
 * is the reported user, if any.
 */
data class RequestFeedBack(
    val type: String? = null,
    val reportType: String = "0",
    val message: String = "",
    val imgs: List<String> = emptyList(),
    val userId: String? = null,
)
