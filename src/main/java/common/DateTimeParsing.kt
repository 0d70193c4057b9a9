package common

import app.config.RelativeTimes
import java.time.ZonedDateTime

/** The receiver as an ISO date-time with zone or offset, or null when it has none or isn't one. */
fun String.parseZonedDateTimeOrNull(): ZonedDateTime? = RelativeTimes.parseZonedDateTimeOrNull(this)
