/*
 * Models search hits as a sealed family of immutable variants, each carrying an id and a relevance
 * score alongside its own payload. City and Page also implement interfaces by copying their own
 * fields into those interface properties once, at construction. Contact derives an acronym and a
 * display name from its optional and required fields, then packs the acronym with its image into a
 * component.
 */
package app.feed3

import acronym.AcronymData
import acronym.ComponentProvider
import address.Address
import app.category.PageCategory
import app.category.PageV2
import app.citydetail.ScreenHost
import app.extensions.firstCharOrEmpty
import app.extensions.getAppLocale
import app.image.ImageV2
import app.model4.CityType
import results.ResultType
import event.EventV2
import messages.Request
import java.util.Locale

/**
 * Subtypes of this sealed interface must live in the same module and package, so a `when` over
 * SearchResult can be exhaustive.
 */
sealed interface SearchResult {
    val id: String
    val score: Float

    data class City(
        override val id: String,
        override val score: Float,
        val name: String,
        val address: Address?,
        val cityType: CityType?,
        val image: ImageV2?,
    ) : SearchResult, ScreenHost, Request {
        /**
         * Several interface properties repeat a field: title2 and subtitle both hold id, navigator
         * and body both hold cityType, and source and header both hold image.
         */
        override val launcher: Address? = address
        override val title2: String = id
        override val source: ImageV2? = image
        override val key: String = name
        override val navigator: CityType? = cityType
        override val body: CityType? = cityType
        override val subtitle: String = id
        override val header: ImageV2? = image
        override val title: String = name
        override val attachments: ResultType = ResultType.CITY
    }

    data class Page(
        override val id: String,
        override val score: Float,
        val categories: List<PageCategory>,
        val name: String,
        val address: Address?,
        val image: ImageV2?,
    ) : SearchResult, Request {
        /**
         * body is always null for pages; attachments tags the result as PAGE.
         */
        override val body: CityType? = null
        override val subtitle: String = id
        override val header: ImageV2? = image
        override val title: String = name
        override val attachments: ResultType = ResultType.PAGE

        // Localized category names, blank ones skipped, joined with ", "
        fun joinCategoryNames(locale: Locale = getAppLocale()): String {
            if (categories.isEmpty()) {
                return ""
            }
            return categories
                .map { it.localize(locale) }
                .filter { it.isNotBlank() }
                .joinToString()
        }
    }

    data class Event(
        override val id: String,
        override val score: Float,
        val bannerImage: ImageV2,
        val date: EventV2.Schedule.Standard,
        val name: String,
        val page: PageV2,
    ) : SearchResult

    /**
     * The nested name matches app.files.File2, so the payload type is fully qualified.
     */
    data class File2(
        override val id: String,
        override val score: Float,
        val file: app.files.File2,
        val page: PageV2,
    ) : SearchResult

    data class FileFolder(
        override val id: String,
        override val score: Float,
        val files: List<app.files.File2> = emptyList(),
        val name: String,
        val page: PageV2,
    ) : SearchResult

    data class Article(
        override val id: String,
        override val score: Float,
        val image: ImageV2?,
        val page: PageV2,
        val text: String,
        val title: String,
    ) : SearchResult

    data class Contact(
        override val id: String,
        override val score: Float,
        val acronym: String?,
        private val displayName: String? = null,
        val firstName: String,
        val image: ImageV2? = null,
        val lastName: String,
        val page: PageV2,
    ) : SearchResult, ComponentProvider {

        // Falls back to the upper-cased initials of first and last name
        private val resolvedAcronym: String =
            acronym ?: (firstName.firstCharOrEmpty().uppercase() + lastName.firstCharOrEmpty().uppercase())


        /**
         * With no displayName, "Ada" and "Lovelace" give "Ada Lovelace", while an empty firstName
         * gives " Lovelace".
         */
        private val resolvedDisplayName: String =
            displayName ?: "$firstName $lastName"


        /**
         * Public read-only view of the derived name, since displayName itself is private.
         */
        val resolvedDisplayNameValue: String
            get() = resolvedDisplayName


        /**
         * Initializers run in declaration order, so resolvedAcronym must stay declared above this
         * line or it would still be null here.
         */
        override val component: AcronymData = AcronymData(
            acronym = resolvedAcronym,
            image = image
        )
    }
}
