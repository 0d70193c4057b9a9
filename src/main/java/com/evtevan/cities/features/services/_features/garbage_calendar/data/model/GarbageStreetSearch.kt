/*
 * Holds a garbage calendar street search result decoded with kotlinx.serialization, pairing
 * matched streets with calendars whose areaId values can correspond to a street's areaIds.
 */
package com.evtevan.cities.features.services._features.garbage_calendar.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GarbageStreetSearch(
    val streets: List<Street>,
    val calendars: List<Calendar>
) {
    @Serializable
    data class Street(
        @SerialName("areaids")
        val areaIds: List<String>,
        @SerialName("full_names")
        val fullNames: List<String>
    )

    /**
     * Only Calendar is Parcelable, so it alone can be put in an Android Bundle or Intent.
     */
    @Parcelize
    @Serializable
    data class Calendar(
        @SerialName("_id")
        val id: String,
        @SerialName("garbage_areaid")
        val areaId: String,
        val name: String
    ) : Parcelable
}
