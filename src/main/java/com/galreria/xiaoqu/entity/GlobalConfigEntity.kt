/*
 * Holds app-wide settings in one data class: city and job lists kept as raw Gson JsonArray values,
 * an admin whitelist, an optional upgrade record, on/off switches for moments, messaging, privacy
 * and visibility, and optional helper and QR texts.
 */
package com.galreria.xiaoqu.entity

import com.google.gson.JsonArray

/**
 * No field has a default, so each constructor call must pass all of them; only the nullable fields
 * may take null.
 */
data class GlobalConfigEntity(

    var hotCity: JsonArray?,
    var women_jobs: JsonArray?,
    var man_jobs: JsonArray?,

    // 管理白名单
    var white_admin_list: List<String>,

    var chat_warning: String?,
    val upgrade: UpGradeEntity?,
    val showMoment: Boolean,
    val can_msg_withdraw: Boolean,
    val avatar_require: Boolean,
    val privacy_vip_only: Boolean,
    val showAllMessage: Boolean,        //会话全局显示消息
    val invisible_vip_only: Boolean,
    val moment_nearby_first: Boolean,
    val show_im_read: Boolean,
    val show_woman_list: Boolean,
    val show_im_location: Boolean,
    val showInvisibleBtn: Boolean,
    val invisibleBtnTip: String?,
    val helperAccount: String?,
    val helperTip: String?,
    val helpQr:String?,
    val helpQrAlertTip:String?,
    val helpQrTip:String?
)
