package presenters

import app.area.NotificationDateTime
import app.garbage.model.AdvancedChange

/** The host of the notification time dialog: told which time was deleted or chosen. */
interface NotificationTimePresenter {
    fun deleteGarbageTypes(dateTime: NotificationDateTime, garbageTypes: List<String>)

    fun confirmChange(dateTime: NotificationDateTime, change: AdvancedChange)
}
