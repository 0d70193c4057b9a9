package time

import app.config.TimeZones
import java.time.format.DateTimeFormatter

/** The app's date formats, in the locale's order. */
object DateTimeFormats {

    object Formatters {

        /** Month, day and year as numbers. */
        fun numericDate(): DateTimeFormatter = TimeZones.DateFormats.numericDate
    }
}
