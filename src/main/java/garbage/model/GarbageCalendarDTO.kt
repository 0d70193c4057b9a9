/*
 * Serializable calendar entry holding a date string, plan id, garbage type settings and name.
 */
package garbage.model

import kotlinx.serialization.Serializable

@Serializable
class GarbageCalendarDTO(
  val date: String,
  val garbagePlanId: String,
  val garbageTypeSettings: GarbageTypeSettingDTO,
  val name: String,
)
