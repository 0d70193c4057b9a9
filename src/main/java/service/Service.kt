package service

/**
 * The services that a town offers on its services tab: reports, the garbage calendar (EvneNor), the
 * notice board and waste management (DorvaRa). isNew marks a set that has just been loaded.
 */
data class Service(
    val reports: Boolean,
    val evneNor: Boolean,
    val noticeBoard: Boolean,
    val dorvaRa: Boolean,
    val isNew: Boolean = false,
) {
    fun hasReports() = reports

    fun hasEvneNor() = evneNor

    fun hasNoticeBoard() = noticeBoard

    fun hasDorvaRa() = dorvaRa
}
