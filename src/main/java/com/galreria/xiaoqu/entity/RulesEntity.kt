package com.galreria.xiaoqu.entity

/**
 * The policy page: a title and its rules.
 */
data class RulesEntity(
    val title: String? = "",
    val rules: MutableList<Rule> = mutableListOf(),
)
