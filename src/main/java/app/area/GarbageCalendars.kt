/*
 * Pairs calendar plan entries with public holidays; toString prints both lists in full.
 */
package app.area

data class GarbageCalendars(
	val calendars: List<GarbagePlanEntry>,
	val publicHolidays: List<GarbageHoliday>
) 
{
	override fun toString(): String
	{
		return "GarbageCalendars(calendars=$calendars, publicHolidays=$publicHolidays)"
	}
}
