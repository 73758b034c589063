package com.galreria.xiaoqu.entity

/**
 * What the face verification SDK needs to start, as handed out by detectAuth.
 */
data class FaceVerifyEntity(
    val faceId: String = "",
    val orderNo: String = "",
    val webankAppId: String = "",
    val version: String = "",
    val nonce: String = "",
    val userId: String = "",
    val sign: String = "",
    val licence: String = "",
)
