package app.openinghours2

/** The public holidays of an entity's region, shown beside its opening hours. */
data class PublicHolidays(
    val openings: List<Holiday>
) {
    /** The holidays under the name the opening-hours screen reads. */
    val holidays: List<Holiday> get() = openings
}
