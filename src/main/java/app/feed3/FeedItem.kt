/*
 * Models the items a feed can hold as a sealed hierarchy, so a `when` over FeedItem can be checked
 * for exhaustiveness. Every item carries an id and a score, and each variant wraps its own content
 * type. Some variants also implement interfaces from elsewhere by mapping their own fields onto
 * those interfaces' members. Derived values are computed once, at construction.
 */
package app.feed3

import java.util.Locale

import app.category3.CategoryFormatter

import acronym.AcronymData
import acronym.AcronymHelper
import acronym.ComponentProvider
import app.category.PageCategory as Category
import app.category.PageV2
import app.category3.CategoryItem
import app.citydetail.ScreenHost
import app.extensions.firstCharOrEmpty
import app.image.ImageV2
import app.markdown.Node
import app.model4.CityType
import address.Address
import app.content.ContentItem
import event.EventV2
import event.HasEventStatus
import app.files.File2 as FileV2
import app.notice2.Notice as NoticeV2
import java.time.LocalDateTime
import java.time.ZoneId

sealed interface FeedItem {

    val score: Float
    val id: String

    /**
     * The nested sealed interface means an exhaustive `when` over FeedItem can match PostItem as a
     * whole or its Post case.
     */
    sealed interface PostItem: FeedItem {
        data class Post(
            override val id: String,
            override val score: Float,
            val post: ContentItem.Post,
        ): PostItem {
            /** The post, as the search result rows read it. */
            val result: ContentItem.Post
                get() = post
        }
    }

    data class File2(
        override val id: String,
        override val score: Float,
        val file: FileV2,
        val page: PageV2,
    ): FeedItem

    data class Event(
        override val id: String,
        override val score: Float,
        override val bannerImage: ImageV2,
        override val date: EventV2.Schedule.Standard,
        override val name: String,
        val page: PageV2,
        val timeZone: ZoneId,
        val canceledAt: String?,
        val location: Address?,
        val locationDetails: Node?,
        val meetUpUrl: String?,
    ): FeedItem, HasEventStatus {

        /**
         * Only the presence of canceledAt matters: any non-null value gives CANCELED, and its
         * contents are never parsed.
         */
        override val status: EventV2.Status
                get() = if (canceledAt != null) EventV2.Status.CANCELED else EventV2.Status.ACTIVE
    }

    data class Contact(
        override val id: String,
        override val score: Float,
        val categories: List<Category>,
        val firstName: String,
        val lastName: String,
        val page: PageV2,
        val acronym: String?,
        val displayName: String?,
        val image: ImageV2?,
    ): FeedItem, ComponentProvider {

        // Falls back to the initials of the first and last name.
        val resolvedAcronym: String = acronym
            ?: firstName.firstCharOrEmpty().uppercase() + lastName.firstCharOrEmpty().uppercase()
        /**
         * Both fallbacks use the raw names, so firstName "jo" and lastName "park" give acronym
         * "JP" and display name "jo park".
         */
        val resolvedDisplayName: String = displayName ?: "$firstName $lastName"

        /**
         * Built from resolvedAcronym, which is never null, so the component always has acronym
         * text even when image is null.
         */
        override val component: AcronymData = AcronymData(resolvedAcronym, image)
    }

    data class Notice(
        override val id: String,
        override val score: Float,
        val notice: NoticeV2,
    ): FeedItem

    data class FileFolder(
        override val id: String,
        override val score: Float,
        val name: String,
        val page: PageV2,
    ): FeedItem

    data class Page(
        override val id: String,
        override val score: Float,
        override val categories: List<Category>,
        val name: String,
        val image: ImageV2?,
    ): FeedItem, CategoryItem {

        /**
         * Declared in the class body, so it is left out of equals, hashCode and copy, and a copied
         * Page starts unselected again.
         */
        override var isSelected: Boolean = false
            private set
        val itemCategories: List<Category> = categories
        /**
         * The CategoryItem members are fed from this item's fields: name4 from id, title3 from
         * name and photo from image.
         */
        override val name4: String = id
        override val title3: String = name
        override val photo: ImageV2? = image
        /**
         * This passes `this` while the object is still initializing, so any property declared
         * below this line would still be unset when the helper reads it.
         */
        override val component: AcronymData = AcronymData(AcronymHelper.buildAcronym(this, null, name, 3), image)

        /**
         * Delegates to CategoryFormatter with this Page, so the result is built from the
         * categories held here.
         */
        override fun getCategoryString(locale: Locale): String = CategoryFormatter.formatCategories(this, locale)
    }

    data class ContactFolder(
        override val id: String,
        override val score: Float,
        val name: String,
        val page: PageV2,
    ): FeedItem

    data class Article(
        override val id: String,
        override val score: Float,
        val title: String,
        val text: String,
        val readingTimeEstimateInSeconds: Long,
        val publishedAt: LocalDateTime?,
        val image: ImageV2?,
        val page: PageV2,
    ): FeedItem

    data class City(
        override val id: String,
        override val score: Float,
        val name: String,
        val type: CityType?,
        val image: ImageV2?,
        val address: Address?,
    ): FeedItem, ScreenHost {

        /**
         * The ScreenHost members map onto the City fields: launcher from address, title2 from id,
         * source from image, key from name and navigator from type.
         */
        override val launcher: Address? = address
        override val title2: String = id
        override val source: ImageV2? = image
        override val key: String = name
        override val navigator: CityType? = type
    }
}
