/*
 * A Parcelable pair of strings. The constructor reads content and then created_on, the order
 * writeToParcel writes them; readString may return null, which is why both properties are
 * nullable.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The last greeting of a visitor.
 */
data class LastSayHi(
    val content: String? = "",
    val created_on: String? = "",
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(created_on)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastSayHi> {
        override fun createFromParcel(parcel: Parcel): LastSayHi {
            return LastSayHi(parcel)
        }

        override fun newArray(size: Int): Array<LastSayHi?> {
            return arrayOfNulls(size)
        }
    }
}
