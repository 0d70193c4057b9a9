/*
 * Records one dated calendar entry together with its garbage type settings.
 */
package app.area

import java.time.ZonedDateTime

class GarbagePlanEntry(
	val date: ZonedDateTime,
	private val garbagePlanId: String,
	val garbageTypeSettings: GarbageTypeSetting,
	private val name: String
)
