package garbage

import app.area.GarbageArea
import app.area.GarbageAreaIdNotificationSettings

/** What the waste calendars screen and its sheets ask of the shared view model. */
sealed interface UserAction {
    /** An area was picked from the city's list. */
    data class LoadCity(val garbageArea: GarbageArea) : UserAction

    /** The calendars of a newly connected area are to be loaded; only the area's id is read. */
    data class SelectCalendar(val garbageArea: AreaRef) : UserAction

    /** A connection was removed. */
    data class SelectGarbageArea(val connectionId: String) : UserAction

    /** An area by its id. */
    data class AreaRef(val id: String)

    companion object {
        /** The configuration sheet saved this connection. */
        fun Submit(connection: GarbageAreaIdNotificationSettings): UserAction =
            SelectCalendar(AreaRef(connection.garbageAreaId))

        /** The configuration sheet removed this connection. */
        fun SubmitOther(connectionId: String): UserAction = SelectGarbageArea(connectionId)

        /** The area search sheet picked an area with plans. */
        fun GarbageAreaSelected(garbageArea: GarbageArea): UserAction = LoadCity(garbageArea)
    }
}
