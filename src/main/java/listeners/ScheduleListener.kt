package listeners

import app.area.NotificationDateTime
import app.garbage.model.AdvancedChange
import garbagetypes.GarbageTypesPresenter
import presenters.NotificationTimePresenter

/**
 * The configuration sheet as host of its time and type dialogs, under the sheet's own names for
 * what those dialogs report.
 */
interface ScheduleListener : NotificationTimePresenter, GarbageTypesPresenter {
    fun onDateRangeSelectedChanged(dateTime: NotificationDateTime, garbageTypes: List<String>)

    fun onItemTypeChosen(dateTime: NotificationDateTime, type: AdvancedChange)

    fun onGarbageTypesSelected(garbageTypes: List<String>)

    override fun deleteGarbageTypes(dateTime: NotificationDateTime, garbageTypes: List<String>) =
        onDateRangeSelectedChanged(dateTime, garbageTypes)

    override fun confirmChange(dateTime: NotificationDateTime, change: AdvancedChange) =
        onItemTypeChosen(dateTime, change)

    override fun saveGarbageTypes(garbageTypes: List<String>) = onGarbageTypesSelected(garbageTypes)
}
