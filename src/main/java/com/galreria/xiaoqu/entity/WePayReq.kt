/*
 * Holds payment request fields as strings, each empty by default; Gson maps pack to the JSON key
 * "package".
 */
package com.galreria.xiaoqu.entity

import com.google.gson.annotations.SerializedName

data class WePayReq(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val timestamp: String = "",
    @SerializedName("package") val pack: String = "",
    val noncestr: String = "",
    val sign: String = ""
)
