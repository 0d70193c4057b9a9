package app.base

import java.time.ZonedDateTime

/** Something with a date by which it is ordered. */
interface Dated {
    fun getDate(): ZonedDateTime?
}
