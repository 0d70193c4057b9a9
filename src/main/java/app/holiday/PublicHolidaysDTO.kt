/*
 * Serializable wrapper that carries a list of HolidayDTO records under one field.
 */
package app.holiday

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.openinghours.data.model.PublicHolidaysDTO")
data class PublicHolidaysDTO(
    val publicHolidays: List<HolidayDTO>
)
