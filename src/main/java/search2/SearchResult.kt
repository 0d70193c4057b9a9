/*
 * Defines the closed set of search result kinds, each wrapping one feed item and exposing the
 * fields its row reads. Every kind except Detailed overrides equality. Country, Region and Notice
 * compare by id, and Ticket by its file. The image-and-name kinds compare by those fields, and the
 * event kind by name, item and schedule. The event kind also carries interest state, replaced
 * through copy, and builds strikethrough text once the event is canceled. Detailed results form a
 * nested sealed subtype, implemented by the album, article, city, contact and contact-folder
 * wrappers and by a post item.
 */
package search2

import formatting.EventFormatter
import interest.EventItem
import acronym.ComponentProvider
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import app.category3.CategoryFormatter
import app.feed3.FeedItem
import event.EventV2

sealed interface SearchResult {
    /**
     * The wrapped feed item, which each kind narrows to one FeedItem subtype.
     */
    val result: FeedItem

    /**
     * Article result. Equality looks only at the image and title, so two articles with the same
     * image and title are equal even if their page, reading time or publish date differ.
     */
    class Place(
        override val result: FeedItem.Article
    ) : SearchResult {
        val owner = result.image
        val name = result.title
        val location = result.page
        val timestamp = result.readingTimeEstimateInSeconds
        val date = result.publishedAt

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Place) return false

            if (owner != other.owner) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            // A null image hashes as 0. The 31 multiplier then folds in the title hash, covering
            // the same fields equals compares.
            var result = owner?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            return result
        }
    }

    /**
     * City result. Like Place, it is equal when image and name match, ignoring type and launcher.
     */
    class Guide(
        override val result: FeedItem.City,
    ) : SearchResult {
        val owner = result.image
        val name = result.name
        val rating = result.type
        val media = result.launcher

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Guide) return false

            if (owner != other.owner) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = owner?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            return result
        }
    }

    /**
     * Contact result, compared by image and display name only. details exposes the item itself as
     * a component provider.
     */
    class City(
        override val result: FeedItem.Contact
    ) : SearchResult {
        val owner = result.image
        val name = result.displayName
        val details: ComponentProvider = result

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is City) return false

            if (owner != other.owner) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = owner?.hashCode() ?: 0
            result = 31 * result + name.hashCode()
            return result
        }
    }

    /**
     * Contact folder result, compared by item id alone, so a renamed folder still counts as the
     * same result.
     */
    class Country(
        override val result: FeedItem.ContactFolder
    ) : SearchResult {
        val name = result.name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Country) return false

            if (result.id != other.result.id) return false

            return true
        }

        override fun hashCode(): Int {
            return result.id.hashCode()
        }
    }

    /**
     * Event result that also carries the interest flag and whether an interest call is in flight.
     */
    data class InterestEvent(
        override val interested: Boolean,
        override val isDoingInterestApiCall: Boolean,
        override val result: FeedItem.Event,
    ) : SearchResult, EventItem {
        val name = result.name
        val info = result
        val category: EventV2.Schedule.Standard = result.date
        override val subtitle = info.id
        /**
         * The video icon is used only when there is a meet-up link and no location. An event with
         * both, or with neither, gets the create-event icon.
         */
        val iconRes = if (result.meetUpUrl != null && result.location == null) R.drawable.ic_video_20dp else R.drawable.ic_create_event_20dp
        /**
         * Positional copy replaces interested and isDoingInterestApiCall, the first two
         * constructor parameters, and keeps the same result.
         */
        override fun withInterest(interested: Boolean, doingInterestCall: Boolean): SearchResult.InterestEvent {
            return copy(interested, doingInterestCall)
        }

        fun styledDescription(context: Context): CharSequence {
            val text = EventFormatter.format(result, context)
            val canceledAt = result.canceledAt

            // A canceled event gets its whole formatted text struck through. Otherwise the
            // formatter output is returned unchanged.
            return if (canceledAt != null) {
                val span = StrikethroughSpan()
                SpannableStringBuilder().apply {
                    // start is 0 on the fresh builder, so the span covers exactly the appended
                    // text. INCLUSIVE_EXCLUSIVE extends the span over text later inserted at its
                    // start, but not at its end.
                    val start = length
                    append(text)
                    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                text
            }
        }

        fun describe(context: Context): String? {
            // Location plus link gives the discussion thread label, and a link alone gives the
            // online label. Otherwise the location's label is used, or null when there is no
            // location.
            return when {
                result.location != null && result.meetUpUrl != null -> {
                    context.getString(R.string.discussion_thread_item_type)
                }

                result.meetUpUrl != null -> {
                    context.getString(R.string.online_event)
                }

                else -> result.location?.label
            }
        }

        /**
         * Interest state is left out of equals and hashCode, so a copy with toggled interest still
         * equals the original. name and category both come from info, so info decides the result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InterestEvent) return false

            if (name != other.name) return false
            if (info != other.info) return false
            if (category != other.category) return false

            return true
        }

        override fun hashCode(): Int {
            var hash = name.hashCode()
            hash = 31 * hash + info.hashCode()
            hash = 31 * hash + category.hashCode()
            return hash
        }

        override fun toString(): String {
            return "Event(interested=$interested, isDoingInterestApiCall=$isDoingInterestApiCall, result=$result)"
        }
    }

    /**
     * File result compared by its file value only, so the same file reached through another page
     * counts as equal. price holds the page.
     */
    class Ticket(
        override val result: FeedItem.File2
    ) : SearchResult {
        val fileInfo = result.file
        val price = result.page

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ticket) return false
            return result.file == other.result.file
        }

        override fun hashCode(): Int {
            return result.file.hashCode()
        }

        override fun toString(): String {
            return "File(result=$result)"
        }
    }

    /**
     * File folder result compared by item id, the same way Country is.
     */
    class Region(
        override val result: FeedItem.FileFolder
    ) : SearchResult {
        val name = result.name

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Region) return false

            if (result.id != other.result.id) return false

            return true
        }

        override fun hashCode(): Int {
            return result.id.hashCode()
        }
    }

    /**
     * Notice result. The exact class check rejects subclasses, and identity comes from the notice
     * id.
     */
    class Notice(override val result: FeedItem.Notice) : SearchResult {
        val notice = result.notice

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Notice

            return notice.id == other.notice.id
        }

        override fun hashCode(): Int {
            return result.notice.id.hashCode()
        }
    }

    /**
     * Page result compared by image, name and the formatted category line, which is computed once
     * at construction.
     */
    class Review(
        override val result: FeedItem.Page
    ) : SearchResult {
        val owner = result.image
        val text = result.name
        val displayText = CategoryFormatter.formatPageCategories(result)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Review) return false

            if (owner != other.owner) return false
            if (text != other.text) return false
            if (displayText != other.displayText) return false

            return true
        }

        override fun hashCode(): Int {
            var result = owner?.hashCode() ?: 0
            result = 31 * result + text.hashCode()
            result = 31 * result + displayText.hashCode()
            return result
        }
    }

    /**
     * Nested detailed kind. DetailedItem wraps a post and, like the other Detailed classes, keeps
     * default reference equality.
     */
    sealed interface Detailed : SearchResult {
        class DetailedItem(override val result: FeedItem.PostItem.Post) : Detailed
    }
}
