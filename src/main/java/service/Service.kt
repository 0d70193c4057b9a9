package service

/**
 * The services that a town offers on its services tab: reports, the garbage calendar (GarbageCalendar), the
 * notice board and waste management (WasteManagement). isNew marks a set that has just been loaded.
 */
data class Service(
    val reports: Boolean,
    val garbageCalendar: Boolean,
    val noticeBoard: Boolean,
    val wasteManagement: Boolean,
    val isNew: Boolean = false,
) {
    fun hasReports() = reports

    fun hasGarbageCalendar() = garbageCalendar

    fun hasNoticeBoard() = noticeBoard

    fun hasWasteManagement() = wasteManagement
}
