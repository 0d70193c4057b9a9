/*
 * Carries one notice's categories, files, visibility and publish timestamps, and derives display
 * values from them: up to three category shortcuts and a publish date text.
 */
package app.notice2

import app.config.Privacy
import app.config.TimeZones
import app.markdown.Node
import app.files.File2
import java.time.ZonedDateTime

data class Notice(
    val categories: List<String>,
    val cityId: String,
    val description: Node?,
    val files: List<File2>,
    val id: String,
    val publishAt: ZonedDateTime?,
    val publishedAt: ZonedDateTime?,
    val title: String,
    val unpublishAt: ZonedDateTime?,
    val unpublishedAt: ZonedDateTime?,
    val visibility: Privacy,
) {
    /**
     * Set once at construction, and a missing entry is null, so two categories leave thirdCategory
     * null.
     */
    val firstCategory: String? = categories.firstOrNull()
    val secondCategory: String? = categories.getOrNull(1)
    val thirdCategory: String? = categories.getOrNull(2)

    val publishDateText: String?
        get() {
            // The actual publish time is preferred over the scheduled one.
            val from = publishedAt ?: publishAt
            val to = unpublishAt
            return when {
                // If one end is missing, only the other is formatted, or null when both are
                // missing.
                from == null || to == null -> from?.let { TimeZones.DateFormats.numericDate.format(it) }
                    ?: to?.let { TimeZones.DateFormats.numericDate.format(it) }
                else -> TimeZones.DateFormats.numericDate.format(from) + " - " + TimeZones.DateFormats.numericDate.format(to)
            }
        }
}
