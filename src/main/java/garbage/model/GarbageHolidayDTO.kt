/*
 * Serializable public holiday, with a date kept as a plain string and a name.
 */
package garbage.model

import kotlinx.serialization.Serializable

@Serializable
data class GarbageHolidayDTO(
  val date: String,
  val name: String,
)
