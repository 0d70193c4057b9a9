/*
 * Derives the display state of a page statistics card from the placeholder, expansion and loading
 * flags plus optional statistics. Apart from the error getter, every derived list and flag is
 * computed once at construction. The function forms only return those stored values. The trend is
 * formatted as a whole number with grouping and no sign, followed by "%", or as "--" when no trend
 * exists.
 */
package app.pages2

import android.content.Context
import app.insights.PageStatistics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

data class PageInsights(
    val showPlaceholder: Boolean,
    val expanded: Boolean,
    val loading: Boolean,
    val pageStatistics: PageStatistics?
) {
    /** The placeholder stands where the statistics failed or are not loaded yet. */
    val error: Boolean
        get() = showPlaceholder

    val tagList = pageStatistics?.connectionStatistics
    val folderList = pageStatistics?.postStatistics
    val pageMetrics = pageStatistics?.relatedCitiesConnectionStatistics

    /**
     * True only when the placeholder is shown in an expanded card.
     */
    val shouldShowStatistics: Boolean = error && expanded
    val shouldShowLoadingIndicator = loading && expanded
    /**
     * Insights appear only in an expanded card that is neither in error nor loading and has
     * statistics.
     */
    val shouldShowInsights = !error && !loading && expanded && pageStatistics != null

    /** The flags above under the names the statistics card reads. */
    val isExpanded: Boolean get() = expanded

    fun shouldShowStatistics(): Boolean = shouldShowStatistics

    fun shouldShowLoadingIndicator(): Boolean = shouldShowLoadingIndicator

    fun shouldShowInsights(): Boolean = shouldShowInsights

    val percentage = tagList?.trend
    val percentageText =
        if (percentage != null) DecimalFormat("#,##0", DecimalFormatSymbols()).apply {
            this.negativePrefix = ""
            this.positivePrefix = ""
        }.format(percentage) + "%"
        else "--"
    fun getTagsLabel(context: Context) =
        tagList?.data?.size?.let {
            // A count of 0 gives null, so no label is shown. Counts of 1 and 2 have their own
            // strings, and larger counts pass the number as text, so 5 becomes "5".
            when (it) {
                0 -> null
                1 -> context.getString(R.string.noun_tag)
                2 -> context.getString(R.string.tag_two)
                else -> context.getString(R.string.tag_done, it.toString())
            }
        }

    fun getFoldersLabel(context: Context) =
        folderList?.data?.size?.let {
            // Same count rules as getTagsLabel, applied to the folder statistics.
            when (it) {
                0 -> null
                1 -> context.getString(R.string.noun_tag)
                2 -> context.getString(R.string.tag_two)
                else -> context.getString(R.string.tag_done, it.toString())
            }
        }

    override fun toString(): String {
        return "VHUPageInsights(error=$error, expanded=$expanded, loading=$loading, pageStatistics=$pageStatistics)"
    }
}
