/*
 * Maps each date preset to a start and end DateTimeFilter built from the current local time.
 */
package app.filters

import app.events3.GetEventsQuery.DateTimeFilter
import app.extensions.endOfDay
import app.extensions.endOfMonth
import app.extensions.endOfWeek
import app.extensions.startOfDay
import app.extensions.startOfMonth
import app.extensions.startOfWeek
import java.time.LocalDateTime

enum class DatePreset {
    TODAY,
    TOMORROW,
    THIS_WEEK,
    NEXT_WEEK,
    THIS_MONTH;

    /**
     * Recomputed on every read, so a kept preset follows the clock. Start and end each call now()
     * on their own, so a read right at a boundary such as midnight can take its two bounds from
     * different moments.
     */
    val range: DateTimeFilter
        get() = when (this) {
            TODAY -> DateTimeFilter(
                startDate = LocalDateTime.now().startOfDay(),
                endDate = LocalDateTime.now().endOfDay(),
            )
            TOMORROW -> DateTimeFilter(
                startDate = LocalDateTime.now().plusDays(1).startOfDay(),
                endDate = LocalDateTime.now().plusDays(1).endOfDay(),
            )
            THIS_WEEK -> DateTimeFilter(
                startDate = LocalDateTime.now().startOfWeek(),
                endDate = LocalDateTime.now().endOfWeek(),
            )
            // Moves now forward one week before snapping to week bounds, so the range covers the
            // whole following week rather than the next seven days.
            NEXT_WEEK -> DateTimeFilter(
                startDate = LocalDateTime.now().plusWeeks(1).startOfWeek(),
                endDate = LocalDateTime.now().plusWeeks(1).endOfWeek(),
            )
            THIS_MONTH -> DateTimeFilter(
                startDate = LocalDateTime.now().startOfMonth(),
                endDate = LocalDateTime.now().endOfMonth(),
            )
        }
}
