package app.garbage.model

import app.area.GarbageTypeSetting

/** One collection on a calendar day: the garbage type that is picked up. */
data class CalendarEntry(val content: GarbageTypeSetting)
