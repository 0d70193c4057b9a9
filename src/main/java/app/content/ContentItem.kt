/*
 * Models feed content items as immutable data classes that share one set of derived properties.
 * Every kind stores the same twelve constructor fields: categories, channels, content blocks, id,
 * page, cities, author, four schedule timestamps and visibility. The ResourceItem kinds add a
 * typed resource field on top of these. Members required by the supertypes are filled in one of
 * two ways: by returning a stored field under another name, or by passing the whole item to
 * EventHelpers or ItemFilters. None of these getters keep their result, so every read calls the
 * helpers again, and the interface's text, photos, image and payload defaults build on the
 * description and items each kind supplies.
 */
package app.content

import app.category.PageV2
import app.image.ImageV2
import app.media.Shareable.ContentCache
import app.model.translation.Author
import app.model4.Channel
import java.time.ZonedDateTime

/**
 * Common contract for all content items. It extends Publishable, Event and ScheduleItem, so each
 * implementation must provide the members of all three. It is sealed, so a `when` over
 * ContentItem that names every kind needs no else branch.
 */
sealed interface ContentItem : ContentBase, Publishable, Event, ScheduleItem {
    /** The post's text, as the cards show it. */
    val text: CharSequence get() = description

    /** The post's images in order, as the cards' galleries show them. */
    val photos: List<ImageV2> get() = items.filterIsInstance<ItemEntity.ImageEntity>().map { it.image }

    /** The post's first image. */
    val image: ImageV2? get() = photos.firstOrNull()

    /** The blocks of the post's content. */
    val payload: List<ContentV2> get() = items

    /**
     * The one kind outside ResourceItem, so it has no resource field. As a data class, its equals,
     * hashCode, copy and toString use only the twelve constructor fields. Two Posts built from
     * equal fields therefore compare equal, and copy(id = "p2") gives an item whose title and
     * cache follow the new id.
     */
    data class Post(
        override val categories: List<PostCategory>,
        override val channels: List<Channel>,
        override val content: List<ContentV2>,
        override val id: String,
        val page: PageV2,
        override val publishedToCities: List<PublishedCity>,
        override val author: Author?,
        override val publishAt: ZonedDateTime?,
        override val publishedAt: ZonedDateTime?,
        override val unpublishAt: ZonedDateTime?,
        override val unpublishedAt: ZonedDateTime?,
        override val visibility: Visibility?
    ) : ContentItem, Event, ScheduleItem {
        /**
         * Built once, while the instance is constructed, from title, which returns the
         * constructor's id. This works because constructor properties are set before body
         * initializers run. If title were changed to read a body property declared below this
         * line, it would see that property unset at this point. Being a body property, the cache
         * takes no part in equals or hashCode.
         */
        private val contentCache: ContentCache = ContentCache(title)

        /**
         * Hands the whole Post to EventHelpers.getOwnerName and returns whatever it derives.
         * Nothing is stored, so a changed helper result shows up on the next read.
         */
        override val name: String
            get() = EventHelpers.getOwnerName(this)
        /**
         * Returns the id unchanged: a Post with id "p1" has title "p1". contentCache is keyed from
         * this value at construction, so changing what title returns also changes that key.
         */
        override val title: String
            get() = id
        /**
         * Exposes the page constructor field through the PageV2-typed price member. It returns the
         * same reference that was passed in, so price and page are always the same object.
         */
        override val price: PageV2
            get() = page
        /**
         * Computed by ItemFilters.descriptionText from this Post on each read. ContentItem's text
         * default returns description, so the two always agree.
         */
        override val description: CharSequence
            get() = ItemFilters.descriptionText(this)
        /**
         * Returns the content list given to the constructor. ContentItem's payload, photos and
         * image defaults all read through items, so replacing this mapping changes all three at
         * once.
         */
        override val items: List<ContentV2>
            get() = content
        /**
         * Produced by ItemFilters.extraItems from the whole item, not taken from a stored field,
         * so it is recomputed on each access.
         */
        override val extras: List<ImageV2>
            get() = ItemFilters.extraItems(this)
        /**
         * Returns the categories list unchanged; sessions and categories are one list under two
         * names.
         */
        override val sessions: List<PostCategory>
            get() = categories
        /**
         * Built by ItemFilters.tagItems from this item on each read; no tag list is stored on the
         * Post itself.
         */
        override val tags: List<TagContent>
            get() = ItemFilters.tagItems(this)
        /**
         * Comes from EventHelpers.getStartTime rather than from a single field. It may be null,
         * and it need not match startedAt, which returns publishedAt directly.
         */
        override val createdAt: ZonedDateTime?
            get() = EventHelpers.getStartTime(this)
        /**
         * Maps straight to publishedAt, so it is null exactly when publishedAt is null. It pairs
         * with endedAt, which reads unpublishedAt.
         */
        override val startedAt: ZonedDateTime?
            get() = publishedAt
        /**
         * Maps straight to unpublishedAt. The past-tense fields feed startedAt and endedAt, while
         * the scheduled publishAt and unpublishAt feed fallbackStart and deadline.
         */
        override val endedAt: ZonedDateTime?
            get() = unpublishedAt
        /**
         * Returns the publishedToCities list unchanged under the speakers member.
         */
        override val speakers: List<PublishedCity>
            get() = publishedToCities
        /**
         * Returns unpublishAt, the scheduled removal time, and is null when none is set.
         */
        override val deadline: ZonedDateTime?
            get() = unpublishAt
        /**
         * Produced by EventHelpers.formatOwner from the whole Post, recomputed on each read.
         */
        override val summary: String
            get() = EventHelpers.formatOwner(this)
        /**
         * Declared only on Post and overriding nothing, so it can be read only through a
         * Post-typed reference, not through ContentItem. Its value comes from
         * EventHelpers.getOwnerAddress.
         */
        val accessRules: ImageV2
            get() = EventHelpers.getOwnerAddress(this)
        /**
         * Comes from EventHelpers.getEndTime for this item, not from unpublishedAt. It can differ
         * from endedAt.
         */
        override val updatedAt: ZonedDateTime?
            get() = EventHelpers.getEndTime(this)
        /**
         * Like accessRules, this belongs to Post alone and is absent from every ResourceItem kind.
         * Its value comes from EventHelpers.getOwnerPhone.
         */
        val path: String
            get() = EventHelpers.getOwnerPhone(this)
        /**
         * Returns the scheduled publishAt. This gives callers a start time even when publishedAt,
         * and with it startedAt, is null.
         */
        override val fallbackStart: ZonedDateTime?
            get() = publishAt
        /**
         * Counted by ItemFilters.itemCount from the whole item. It is not read from content.size,
         * so the two need not be equal.
         */
        override val count: Int
            get() = ItemFilters.itemCount(this)
        /**
         * Taken from EventHelpers.firstOrNullOfList with this item. It is nullable, so callers
         * must handle a missing first tag.
         */
        override val primaryTag: PostCategory?
            get() = EventHelpers.firstOrNullOfList(this)
    }

    /**
     * Sealed sub-contract for kinds that carry a typed resource alongside the shared fields. A
     * when over ResourceItem that names every data class below needs no else branch. A when over
     * ContentItem can cover all of them with one ResourceItem branch next to Post.
     */
    sealed interface ResourceItem : ContentItem, Event, ScheduleItem {
        /**
         * Declared as StatusHolder so any ResourceItem exposes its resource. Each kind overrides
         * it with a narrower type such as PostResourceAlbum, which Kotlin accepts for a val only
         * when that type is a subtype of StatusHolder.
         */
        val resource: StatusHolder
        /**
         * Album kind: the shared twelve fields plus a PostResourceAlbum resource. Every other
         * member maps the fields exactly as Post does, and the resource takes part in equals and
         * hashCode like the other constructor fields.
         */
        data class Album(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceAlbum
        ) : ResourceItem {
            /**
             * Keyed from id through title at construction, as in Post. Declaration order does not
             * matter here because title reads only a constructor property.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            /**
             * Derived by EventHelpers.getStartTime from the whole Album. startedAt, by contrast,
             * is a plain read of publishedAt.
             */
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            /**
             * Same id-to-title mapping as every kind, so an Album and a Post with the same id
             * share a title but never compare equal as data classes.
             */
            override val title: String
                get() = id
        }

        /**
         * Article kind, whose resource is a PostResourceArticle. Code that holds an Article can
         * read that narrower type directly, while code holding a ResourceItem sees only
         * StatusHolder.
         */
        data class Article(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceArticle
        ) : ResourceItem {
            /**
             * Fresh per Article and per copy(), built from that instance's id.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            /**
             * Start time from EventHelpers.getStartTime; updatedAt below uses getEndTime the same
             * way.
             */
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            /**
             * Uses EventHelpers.getEndTime, not unpublishedAt. endedAt is the direct field read,
             * and the two may differ.
             */
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * City kind, holding a PostResourceCity. Its publishedToCities field is the shared one
         * every kind has, exposed unchanged as speakers.
         */
        data class City(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceCity
        ) : ResourceItem {
            /**
             * Keyed from id at construction like the others, and excluded from equals and
             * hashCode.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            /**
             * Returns the same list reference passed to the constructor, not a copy.
             */
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * Contact kind, resource narrowed to PostResourceContact. The other members follow the
         * shared mapping of fields and helper calls.
         */
        data class Contact(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceContact
        ) : ResourceItem {
            /**
             * Built from id during construction. Any change to title that read a later body
             * property would break this initializer.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            /**
             * EventHelpers.formatOwner receives the whole Contact, so it can read any of its
             * fields, the resource included.
             */
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * ContactFolder kind, holding a PostResourceContactFolder. It is a separate data class
         * from Contact, so a Contact and a ContactFolder never compare equal even with matching
         * fields.
         */
        data class ContactFolder(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceContactFolder
        ) : ResourceItem {
            /**
             * Per-instance cache keyed by this item's id.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            /**
             * Counted by ItemFilters.itemCount from the whole item on each access.
             */
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * Deleted kind, holding a PostResourceDeleted. It still keeps content, cities and all four
         * timestamps, and nothing here clears them, so its derived values are computed the same
         * way as for a live item.
         */
        data class Deleted(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceDeleted
        ) : ResourceItem {
            /**
             * Built from id at construction even for this kind.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            /**
             * Still returns unpublishedAt unchanged, and is null when that field is null.
             */
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * Event kind, holding a PostResourceEvent. Inside ResourceItem's body, the simple name
         * Event refers to this nested class, not to the Event interface the types extend. New code
         * placed there that means the interface must qualify its name.
         */
        data class Event(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceEvent
        ) : ResourceItem {
            /**
             * Cache keyed from id. event and info below both return resource, so they always hold
             * the same object.
             */
            private val contentCache: ContentCache = ContentCache(title)

            /** The event, under the name the feed's item builders read. */
            val event: PostResourceEvent get() = resource

            /** The event resource, under the name the official cards read. */
            val info: PostResourceEvent get() = resource

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * File2 kind, holding a PostResourceFile; its members map the shared fields exactly as the
         * other kinds do.
         */
        data class File2(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceFile
        ) : ResourceItem {
            /**
             * Created per instance from id; copy() makes a new one.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            /**
             * The raw content list, which ContentItem's photos filters down to image entities in
             * order.
             */
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * FileFolder kind, holding a PostResourceFileFolder, kept distinct from File2 for equality
         * and for when branches.
         */
        data class FileFolder(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceFileFolder
        ) : ResourceItem {
            /**
             * Keyed from this folder's id at construction.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            /**
             * The scheduled publishAt, available even before publishedAt is set.
             */
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * Sealed abstract class implementing ResourceItem. Its direct subclasses must sit in this
         * package and module, and each must supply every ResourceItem member that has no default.
         */
        sealed class BaseResourceItem : ResourceItem

        /**
         * Page kind, holding a PostResourcePage. Like every kind it also has a PageV2 field named
         * page, which price returns; that field is separate from the resource.
         */
        data class Page(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourcePage
        ) : ResourceItem {
            /**
             * Built from id during construction, as in every kind.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            /**
             * Returns the page field, not the resource.
             */
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * PostWithResource kind, whose resource is a PostResourcePost. It differs from Post by
         * carrying that resource and by belonging to ResourceItem.
         */
        data class PostWithResource(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourcePost
        ) : ResourceItem {
            /**
             * Per-instance cache from id. sharedPost below returns resource, so both names give
             * one object.
             */
            private val contentCache: ContentCache = ContentCache(title)

            /** The shared post, under the name the feed's item builders read. */
            val sharedPost: PostResourcePost get() = resource

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            override val title: String
                get() = id
        }

        /**
         * Unpublished kind, holding a PostResourceUnpublished. publishedAt and the other schedule
         * fields are kept and exposed unchanged, so startedAt may still be non-null.
         */
        data class Unpublished(
            override val categories: List<PostCategory>,
            override val channels: List<Channel>,
            override val content: List<ContentV2>,
            override val id: String,
            val page: PageV2,
            override val publishedToCities: List<PublishedCity>,
            override val author: Author?,
            override val publishAt: ZonedDateTime?,
            override val publishedAt: ZonedDateTime?,
            override val unpublishAt: ZonedDateTime?,
            override val unpublishedAt: ZonedDateTime?,
            override val visibility: Visibility?,
            override val resource: PostResourceUnpublished
        ) : ResourceItem {
            /**
             * Created from id at construction, outside equals and hashCode.
             */
            private val contentCache: ContentCache = ContentCache(title)

            override val name: String
                get() = EventHelpers.getOwnerName(this)
            override val createdAt: ZonedDateTime?
                get() = EventHelpers.getStartTime(this)
            override val description: CharSequence
                get() = ItemFilters.descriptionText(this)
            override val startedAt: ZonedDateTime?
                get() = publishedAt
            override val endedAt: ZonedDateTime?
                get() = unpublishedAt
            override val speakers: List<PublishedCity>
                get() = publishedToCities
            override val deadline: ZonedDateTime?
                get() = unpublishAt
            override val summary: String
                get() = EventHelpers.formatOwner(this)
            override val price: PageV2
                get() = page
            override val items: List<ContentV2>
                get() = content
            override val updatedAt: ZonedDateTime?
                get() = EventHelpers.getEndTime(this)
            override val fallbackStart: ZonedDateTime?
                get() = publishAt
            override val count: Int
                get() = ItemFilters.itemCount(this)
            override val extras: List<ImageV2>
                get() = ItemFilters.extraItems(this)
            override val primaryTag: PostCategory?
                get() = EventHelpers.firstOrNullOfList(this)
            override val sessions: List<PostCategory>
                get() = categories
            override val tags: List<TagContent>
                get() = ItemFilters.tagItems(this)
            /**
             * Same id-based title as every kind; the cache key above depends on it.
             */
            override val title: String
                get() = id
        }
    }
}
