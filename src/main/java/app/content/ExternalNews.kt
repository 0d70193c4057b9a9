/*
 * Holds one external news article and turns its list of duplicates into display text, either as a
 * localized phrase or as a short "+N" count.
 */
package app.content

import com.evtevan.cities.R
import android.content.Context
import app.image.ImageV2
import java.time.ZonedDateTime
import java.util.Locale

data class ExternalNews(
    val description: String?,
    val duplicates: List<String>,
    val hasPaywall: Boolean,
    val id: String,
    val image: ImageV2?,
    val locale: Locale,
    val publishedAt: ZonedDateTime,
    val siteName: String,
    val title: String,
    val url: String
) {
    fun getDuplicatesText(context: Context): String {
        // Zero duplicates give an empty string and exactly one uses the singular resource. More
        // than one passes the count as text, so 3 duplicates fill the plural string with "3".
        return when (duplicates.size) {
            0 -> ""
            1 -> context.getString(R.string.duplicate)
            else -> context.getString(R.string.duplicates, duplicates.size.toString())
        }
    }

    // Short "+N" label for the number of duplicates, empty when there are none
    fun getDuplicateCountLabel(context: Context): String {
        return if (duplicates.size == 0) "" else "+" + duplicates.size
    }
}
