/*
 * Serializable holiday record: a date string and its translations, under a fixed serial name.
 */
package app.holiday

import translation.Translation
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evtevan.v2.features.openinghours.data.model.HolidayDTO")
data class HolidayDTO(
    val date: String,
    val translations: List<Translation>
)
