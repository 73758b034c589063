/*
 * A Parcelable share entry whose icon and link may both be null. The parcel constructor reads icon
 * and then link, the order writeToParcel writes them, so the two must stay aligned.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The share entry: an icon and the link it opens.
 */
data class ShareEntity(
    val icon: String? = null,
    val link: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareEntity> {
        override fun createFromParcel(parcel: Parcel): ShareEntity {
            return ShareEntity(parcel)
        }

        override fun newArray(size: Int): Array<ShareEntity?> {
            return arrayOfNulls(size)
        }
    }
}
