package com.galreria.xiaoqu.entity

/**
 * Upgrade offer in the config: the package url, and whether the upgrade is forced.
 */
data class UpGradeEntity(
    val url: String? = "",
    val force: Boolean = false,
)
