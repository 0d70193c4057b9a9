package search2

import androidx.annotation.StringRes
import com.evtevan.cities.R

/**
 * One category of search results with the number of hits in it, as a selectable filter.
 */
data class SearchCategory(
    val type: CategoryType,
    val count: Long,
    val isSelected: Boolean
) {
    /** The adapters read the flag under this name. */
    val selected: Boolean get() = isSelected

    enum class CategoryType(@StringRes val stringRes: Int) {
        ALL(R.string.search_category_all),
        ARTICLE(R.string.search_category_articles),
        CITY(R.string.search_category_cities),
        CONTACT(R.string.search_category_contacts),
        EVENT(R.string.search_category_events),
        FILE(R.string.search_category_files),
        FOLDER(R.string.search_category_folders),
        PAGE(R.string.search_category_pages),
        POST(R.string.search_category_posts);

        /** Categories are listed in declaration order, ALL first. */
        val sortOrder: Int get() = ordinal
    }
}
