/*
 * Models an opening-hours payload for kotlinx.serialization: a time zone string plus nested hours
 * holding weekly regular entries, dated exception entries, an optional closure period and optional
 * extra info as a NodeDTO. Every class pins its serial name explicitly, so the serialized type
 * name does not follow the Kotlin class name or package. Properties with defaults may be missing
 * from input; the rest must be present.
 */
package app.holiday

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rte.dto.NodeDTO

@Serializable
@SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO")
data class OpeningHoursDTO(
    val hours: Hours,
    val timeZone: String
) {
    @Serializable
    @SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO.Hours")
    data class Hours(
        val exceptionDays: List<ExceptionDay>,
        val regular: List<RegularDTO>,
        val hoursDisplaySetting: String,
        val additionalInfo: NodeDTO? = null,
        val closedInfo: ClosedInfo? = null,
        val updatedAt: String? = null
    ) {
        @Serializable
        @SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO.Hours.ClosedInfo")
        data class ClosedInfo(
            val closedFrom: String,
            val closedUntil: String,
            val description: String
        )
        /**
         * An exception entry for one date, carrying the same hours fields as a regular entry plus
         * an optional description.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO.Hours.ExceptionDay")
        data class ExceptionDay(
            val date: String,
            val hoursText: String,
            val intervals: List<IntervalDTO>,
            val openAllDay: Boolean,
            val description: String? = null
        )
        /**
         * Both bounds stay raw strings; nothing here parses them or checks their order.
         */
        @Serializable
        @SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO.Hours.IntervalDTO")
        data class IntervalDTO(
            val from: String,
            val to: String
        )
        @Serializable
        @SerialName("com.evtevan.v2.features.openinghours.data.model.OpeningHoursDTO.Hours.RegularDTO")
        data class RegularDTO(
            val day: String,
            val hoursText: String,
            val intervals: List<IntervalDTO>,
            val openAllDay: Boolean
        )
    }
}
