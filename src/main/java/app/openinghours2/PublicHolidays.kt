package app.openinghours2

/** The public holidays of an entity's region, shown beside its opening hours. */
data class PublicHolidays(
    val openings: List<Holiday>
)
