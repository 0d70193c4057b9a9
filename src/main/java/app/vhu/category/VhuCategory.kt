/*
 * Pairs a category name with a selection flag; the "all" category shows a localized label, and any
 * other name is shown as it is.
 */
package app.vhu.category

import com.evtevan.cities.R
import android.content.Context

data class VhuCategory(
    val category: String,
    val selected: Boolean
) {

    fun getDisplayName(context: Context): String {

        return when (category) {

            "all" -> context.getString(R.string.all)

            else -> category
        }
    }

    companion object
}
