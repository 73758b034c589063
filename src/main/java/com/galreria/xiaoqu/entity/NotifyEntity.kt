package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A notice for the current user; content is a JSON object (an "image" key makes it an image
 * notice), url the page it links to.
 */
data class NotifyEntity(
    val id: String? = "",
    val content: String? = "",
    val url: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(content)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotifyEntity> {
        override fun createFromParcel(parcel: Parcel): NotifyEntity {
            return NotifyEntity(parcel)
        }

        override fun newArray(size: Int): Array<NotifyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
