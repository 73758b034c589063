/*
 * A Parcelable say-hi suggestion. The parcel constructor reads the user list and then title,
 * subTitle and button, the same order writeToParcel writes them.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A say-hi suggestion: the users to greet and the dialog's texts.
 */
data class Notify(
    val users: MutableList<UserEntity> = mutableListOf(),
    val title: String? = "",
    val subTitle: String? = "",
    val button: String? = "",
) : Parcelable {

    /**
     * users is never null, so writeTypedList always writes a list, and the !! holds for parcels
     * written by this class; UserEntity's companion serves as the creator.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(UserEntity)!!.toMutableList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(users)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notify> {
        override fun createFromParcel(parcel: Parcel): Notify {
            return Notify(parcel)
        }

        override fun newArray(size: Int): Array<Notify?> {
            return arrayOfNulls(size)
        }
    }
}
