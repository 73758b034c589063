package com.galreria.xiaoqu.entity

/**
 * Body of user/update: only the fields that are not null are changed.
 */
data class UpdateUserEntity(
    val username: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val avatar_url: String? = null,
    val job: String? = null,
    val desc: String? = null,
    val gender: String? = null,
    val birthday: String? = null,
    val city: String? = null,
    val is_hidden: String? = null,
    val is_protect: String? = null,
    val is_invisible: String? = null,
    val is_sms_notify: String? = null,
    val invite_code: String? = null,
) {
    /**
     * Default-argument form for Java callers: a set bit in mask (bit n for argument n) leaves that
     * argument at its default, null.
     */
    constructor(
        username: String?, height: String?, weight: String?, avatar_url: String?, job: String?, desc: String?, gender: String?,
        birthday: String?, city: String?, is_hidden: String?, is_protect: String?, is_invisible: String?, is_sms_notify: String?,
        invite_code: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else username,
        if (mask and 2 != 0) null else height,
        if (mask and 4 != 0) null else weight,
        if (mask and 8 != 0) null else avatar_url,
        if (mask and 16 != 0) null else job,
        if (mask and 32 != 0) null else desc,
        if (mask and 64 != 0) null else gender,
        if (mask and 128 != 0) null else birthday,
        if (mask and 256 != 0) null else city,
        if (mask and 512 != 0) null else is_hidden,
        if (mask and 1024 != 0) null else is_protect,
        if (mask and 2048 != 0) null else is_invisible,
        if (mask and 4096 != 0) null else is_sms_notify,
        if (mask and 8192 != 0) null else invite_code
    )
}
