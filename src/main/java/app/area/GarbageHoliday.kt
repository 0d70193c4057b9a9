/*
 * Records a public holiday as a zoned date and a name.
 */
package app.area

import java.time.ZonedDateTime

data class GarbageHoliday(val date: ZonedDateTime, val name: String)
