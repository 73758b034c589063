/*
 * Rebuilds a visitor record from an Android Parcel. The secondary constructor reads fields in
 * exactly the order writeToParcel writes them, and the CREATOR companion sends each parcel to that
 * constructor. A Parcel carries no field names, so reordering one side without the other would put
 * values in the wrong fields.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

data class VisitEntity(
    val avatar: String? = "",
    val lastSeenOn: String? = "",
    val last_seen_on_f: String? = "",
    var unReadCnt: Int = 0,
    val userTip: String? = "",
    val username: String? = "",
    val last_say_hi: LastSayHi?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(LastSayHi::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(lastSeenOn)
        parcel.writeString(last_seen_on_f)
        parcel.writeInt(unReadCnt)
        parcel.writeString(userTip)
        parcel.writeString(username)
        // A null last_say_hi can be written here, and the reading side needs the LastSayHi class
        // loader to rebuild it.
        parcel.writeParcelable(last_say_hi, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VisitEntity> {
        override fun createFromParcel(parcel: Parcel): VisitEntity {
            return VisitEntity(parcel)
        }

        override fun newArray(size: Int): Array<VisitEntity?> {
            return arrayOfNulls(size)
        }
    }
}
