package com.galreria.xiaoqu.entity

/**
 * Body of moment/add: the text, the place and the uploaded photos.
 */
data class RequestMomentAdd(
    val text: String = "",
    val loc_desc: String? = "",
    val imgs: List<AlbumEntity> = emptyList(),
)
