package app.garbage.model

import app.area.GarbageAreaConnectionWithArea
import android.content.Context
import app.area.GarbageCalendars
import app.area.GarbagePlanEntry
import com.evtevan.cities.R

/** A connected garbage area as its row shows it: the connection's settings and the area's calendars. */
data class GarbageAreaConnectionModel(
    val calendars: GarbageCalendars,
    val settings: GarbageAreaConnectionWithArea,
) {
    val id
        get() = settings.id

    val area
        get() = settings.garbageArea

    /** The area's address, shown above its pickups. */
    val caption: String
        get() = area.name

    /** The area's upcoming pickups, one garbage type row each. */
    val entries: List<GarbagePlanEntry>
        get() = calendars.calendars

    fun getTitle(context: Context): String = context.getString(R.string.connected_area_next_pickups)
}
