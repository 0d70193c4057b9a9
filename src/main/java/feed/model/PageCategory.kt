package feed.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Simple representation of page category for Page
 * @param entityScope a type of a content and the content id for which this category is used
 * @param categoryId a category ID
 * @param categoryName a human-readable category name
 */
@Parcelize
public class PageCategory(
    val entityScope: EntityScope,
    val categoryId: String,
    val categoryName: String
) : Parcelable {

    /**
     * The content for which the page category is used
     */
    @Suppress("CanSealedSubClassBeObject")
    public sealed interface EntityScope : Parcelable {
        /**
         * Category used for a Page
         * @param id id of the page for which this category is used
         */
        @Parcelize
        public data class PageScope(val id: String) : EntityScope

        /**
         * Category used for a City
         * @param id id of the city for which this category is used
         */
        @Parcelize
        public data class CityScope(val id: String) : EntityScope
    }
}
