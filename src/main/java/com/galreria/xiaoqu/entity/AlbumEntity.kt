package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * One album item. id 0 is the "add" cell, -1 a local pick not uploaded yet. url_type: 0 image,
 * 2 burn-after-reading image, 3 video, 5 burn-after-reading video. state: 1 to upload, 2 to
 * delete, 0 done, -1 a local pick removed again.
 */
data class AlbumEntity(
    var url: String = "",
    var id: Long = 0,
    var cover_img: String = "",
    var state: Int = 0,
    var url_type: Int = 0,
) : Parcelable {

    val isImage: Boolean
        get() = url_type == 0 || url_type == 2

    val isPrivate: Boolean
        get() = url_type == 2 || url_type == 5

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeLong(id)
        parcel.writeString(cover_img)
        parcel.writeInt(state)
        parcel.writeInt(url_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlbumEntity> {
        override fun createFromParcel(parcel: Parcel): AlbumEntity {
            return AlbumEntity(parcel)
        }

        override fun newArray(size: Int): Array<AlbumEntity?> {
            return arrayOfNulls(size)
        }
    }
}
