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
) {
    /**
     * Default-argument form for Java callers: a set bit in mask leaves that argument at its
     * default (bit 0 type, 1 reportType, 2 message, 3 imgs, 4 userId).
     */
    constructor(type: String?, reportType: String?, message: String?, imgs: List<String>?, userId: String?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) null else type,
        if (mask and 2 != 0 || reportType == null) "0" else reportType,
        if (mask and 4 != 0 || message == null) "" else message,
        if (mask and 8 != 0 || imgs == null) emptyList() else imgs,
        if (mask and 16 != 0) null else userId
    )
}
