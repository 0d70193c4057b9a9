/*
 * Defines the closed set of content kinds a feed can hold, each a data class under one sealed
 * interface, so a `when` over them can be checked for exhaustiveness. Page and Contact supply an
 * AcronymData that pairs a short letter code with their image. Page also hands its categories to
 * CategoryFormatter, while Event derives its status and delegates its ongoing and ended checks to
 * EventStatusDefaults. All properties are read-only vals.
 */
package app.feed3

import app.category3.CategoryFormatter

import acronym.AcronymData
import acronym.ComponentProvider
import address.Address
import app.category.PageV2
import app.category3.CategoryItem
import app.category.PageCategory
import app.extensions.firstCharOrEmpty
import app.image.ImageV2
import app.markdown.Node
import app.model4.CityType
import event.EventStatusDefaults
import event.EventV2
import event.EventStatus as HasEventStatus
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale

/**
 * Represents one of the different kinds of content items.
 */
sealed interface ContentItem {

    data class Page(
        override val categories: List<PageCategory>,
        val id: String,
        val image: ImageV2?,
        val name: String,
    ) : ContentItem, CategoryItem {

        /**
         * These overrides map CategoryItem's contract onto Page's own fields once, at
         * construction.
         */
        override val name4: String = id
        override val title3: String = name
        override val photo: ImageV2? = image
        val categoryList: List<PageCategory> = categories
        /**
         * The same image is used both as photo and inside the component.
         */
        override val component: AcronymData = AcronymData(acronym(null, name, 3), image)

        override fun getCategoryString(locale: Locale): String = CategoryFormatter.formatCategories(this, locale)

        /**
         * A Page never reports itself as selected.
         */
        override val isSelected: Boolean = false
    }

    data class Event(
        override val id: String,
        override val bannerImage: ImageV2,
        override val date: EventV2.Schedule.Standard,
        override val name: String,
        val page: PageV2,
        val timeZone: ZoneId,
        val canceledAt: String?,
        val location: Address?,
        val locationDetails: Node?,
        val meetUpUrl: String?,
    ) : ContentItem, HasEventStatus {

        /**
         * Both checks pass this event to EventStatusDefaults as its HasEventStatus.
         */
        override fun isOngoing(): Boolean =
            EventStatusDefaults.isOngoing(this)

        override fun isEnded(): Boolean =
            EventStatusDefaults.isEnded(this)

        // A cancellation timestamp marks the event as canceled
        override val status: EventV2.Status2
            get() = if (canceledAt != null) EventV2.Status2.CANCELED else EventV2.Status2.ACTIVE
    }

    data class City(
        val address: Address?,
        val cityType: CityType?,
        val id: String,
        val image: ImageV2?,
        val name: String,
    ) : ContentItem

    data class Contact(
        val acronym: String?,
        val categories: List<PageCategory>,
        val displayName: String?,
        val firstName: String,
        val id: String,
        val image: ImageV2?,
        val lastName: String,
        val page: PageV2,
    ) : ContentItem, ComponentProvider {

        /**
         * When no acronym is given, the initials of both names are used, so "ada" and "lovelace"
         * give "AL". Locale.ROOT keeps the result the same on every device locale.
         */
        val resolvedAcronym = acronym ?: "${firstName.firstCharOrEmpty().uppercase(Locale.ROOT)}${lastName.firstCharOrEmpty().uppercase(
            Locale.ROOT)}"

        /**
         * Fallback joins the names with a space, so an empty lastName leaves a trailing space
         * ("Ada ").
         */
        val resolvedDisplayName = displayName ?: "$firstName $lastName"

        /**
         * Built from resolvedAcronym, so an explicit acronym wins over the initials.
         */
        override val component =
            AcronymData(
                resolvedAcronym,
                image
            )
    }

    data class ContactFolder(
        val id: String,
        val name: String,
        val page: PageV2,
    ) : ContentItem

    data class File2(
        val file: app.files.File,
        val id: String,
        val page: PageV2,
    ) : ContentItem

    data class FileFolder(
        val id: String,
        val name: String,
        val page: PageV2,
    ) : ContentItem

    /**
     * publishedAt may be null and carries no time zone, unlike Event.
     */
    data class Article(
        val id: String,
        val image: ImageV2?,
        val page: PageV2,
        val publishedAt: LocalDateTime?,
        val readingTimeEstimateInSeconds: Long,
        val text: String,
        val title: String,
    ) : ContentItem

    /**
     * Holds only a search query string.
     */
    data class Text(
        val query: String
    ) : ContentItem


}
