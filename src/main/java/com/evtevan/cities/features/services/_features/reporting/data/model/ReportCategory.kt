/*
 * Holds a report category read from JSON keys "_id", "name" and "entityid", and carries it between
 * Android components by writing its three strings to a Parcel and reading them back in the same
 * order.
 */
package com.evtevan.cities.features.services._features.reporting.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
data class ReportCategory(
    @SerialName("_id") val id: String,
    val name: String,
    @SerialName("entityid") val pageId: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, because a Parcel stores
        // values by position, not by name.
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(pageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportCategory> = object : Parcelable.Creator<ReportCategory> {
            override fun createFromParcel(parcel: Parcel): ReportCategory {
                return ReportCategory(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    pageId = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<ReportCategory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
