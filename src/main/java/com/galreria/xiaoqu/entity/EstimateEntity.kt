/*
 * Carries a user's received scores between screens as a Parcelable and turns them into a list of
 * rated items. The parcel constructor reads five floats and then an int in exactly the order
 * writeToParcel writes them. Adding a field means adding it at the same place in both.
 */
package com.galreria.xiaoqu.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Scores a user received: the average, one per item and how many gave them (total).
 */
data class EstimateEntity(
    val avg_score: Float = 0f,
    val body_score: Float = 0f,
    val face_score: Float = 0f,
    val humour_score: Float = 0f,
    val patient_score: Float = 0f,
    val total: Int = 0,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readInt()
    )

    /**
     * The four items in display order: body, face, humour (有趣), patience (耐心).
     */
    fun parseScore(): MutableList<EstimateItemEntity> {
        // avg_score and total are left out. The list is mutable, and EstimateItemEntity's score is
        // a var, so a caller can change scores in place.
        return mutableListOf(
            EstimateItemEntity("身材", body_score),
            EstimateItemEntity("颜值", face_score),
            EstimateItemEntity("有趣", humour_score),
            EstimateItemEntity("耐心", patient_score)
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(avg_score)
        parcel.writeFloat(body_score)
        parcel.writeFloat(face_score)
        parcel.writeFloat(humour_score)
        parcel.writeFloat(patient_score)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EstimateEntity> {
        override fun createFromParcel(parcel: Parcel): EstimateEntity {
            return EstimateEntity(parcel)
        }

        override fun newArray(size: Int): Array<EstimateEntity?> {
            return arrayOfNulls(size)
        }
    }
}
