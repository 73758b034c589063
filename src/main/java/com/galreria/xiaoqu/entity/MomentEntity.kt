/*
 * One moment from a moment list. Its two getters turn the nullable location and distance texts
 * into empty strings, so views can show them without null checks.
 */
package com.galreria.xiaoqu.entity

/**
 * One moment: text, photos, place, author and likes.
 */
data class MomentEntity(
    val id: Long = 0,
    val user_id: Long = 0,
    val user: UserEntity = UserEntity(),
    val text: String? = "",
    val album: List<AlbumEntity>? = emptyList(),
    var city_name: String? = "",
    val loc_desc: String? = "",
    val dstF: String? = "",
    val created_on_f: String? = "",
    var is_favorite: Boolean = false,
    var received_like_number: Int = 0,
) {
    fun getNonNullLocDesc(): String {
        return loc_desc ?: ""
    }

    fun getNonNullDst(): String {
        return dstF ?: ""
    }
}
