package app.garbage

import app.model3.UserProfile

/**
 * What the garbage calendar list waits for before it shows: the areas' calendars, the plans and
 * the user's profile. Each part counts as arrived once it is set, even when it arrived empty.
 */
class CalendarListState {

    private val arrived = mutableSetOf<String>()

    var calendars: List<GarbageArea>? = null
        set(value) {
            field = value
            arrived += "calendars"
        }

    var plans: List<GarbageItem>? = null
        set(value) {
            field = value
            arrived += "plans"
        }

    var profile: UserProfile? = null
        set(value) {
            field = value
            arrived += "profile"
        }

    /** The areas that the list shows, one switch row each. */
    val areas: List<GarbageArea>?
        get() = calendars

    /** The user's profile, whose garbage calendars tell which areas have a subscribed calendar. */
    val calendarList: UserProfile?
        get() = profile

    /** The plans that apply to every area. */
    val globalItems: List<GarbageItem>
        get() = plans.orEmpty()

    /** Whether all three parts have arrived. */
    fun isLoaded(): Boolean = arrived.size == 3

    fun copy(): CalendarListState = CalendarListState().also {
        it.calendars = calendars
        it.plans = plans
        it.profile = profile
        it.arrived.retainAll(arrived)
    }

    fun reset() {
        calendars = null
        plans = null
        profile = null
        arrived.clear()
    }
}
