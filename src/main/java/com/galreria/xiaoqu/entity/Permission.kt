/*
 * Passed between screens as a Parcelable. The constructor reads five ints in the order
 * writeToParcel writes them: talk total and remaining, WeChat total and remaining, then views
 * remaining. Every count defaults to 0.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * What the current user may still do today with another user: chats, WeChat unlocks and profile
 * views (total and remaining).
 */
data class Permission(
    val talk_total: Int = 0,
    val talk_remain: Int = 0,
    val wx_total: Int = 0,
    val wx_remain: Int = 0,
    val view_remain: Int = 0,
) : Parcelable {

    /**
     * All five values are ints, so swapping any two reads here would mix the counts without any
     * error.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(talk_total)
        parcel.writeInt(talk_remain)
        parcel.writeInt(wx_total)
        parcel.writeInt(wx_remain)
        parcel.writeInt(view_remain)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Permission> {
        override fun createFromParcel(parcel: Parcel): Permission {
            return Permission(parcel)
        }

        override fun newArray(size: Int): Array<Permission?> {
            return arrayOfNulls(size)
        }
    }
}
