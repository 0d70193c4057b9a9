/*
 * Converts feed post records (PostItem) into domain content items (ContentItem) and wraps every
 * outcome in Either, so failures travel as values. The outer mapper looks at each item and routes
 * it. A plain post without a resource goes to PostMapper. A post that carries a resource goes to
 * ResourcePostMapper, whether it is already a ResourcePostInFeed or is rebuilt as one. Both nested
 * mappers parse four optional ISO timestamps, map the page, then fill the remaining fields through
 * injected sub-mappers. A page failure is returned unchanged, an unsupported item or resource
 * yields Failure.Idle, and an exception thrown inside either mapping method becomes a
 * MapperFailure that names the nested mapper class.
 */
package app.mapper3

import app.mapping3.mapList
import app.category.PageV2
import app.content.ContentItem
import app.content.PostResourceAlbum
import app.content.PostResourceArticle
import app.content.PostResourceCity
import app.content.PostResourceContact
import app.content.PostResourceContactFolder
import app.content.PostResourceDeleted
import app.content.PostResourceEvent
import app.content.PostResourceFile
import app.content.PostResourceFileFolder
import app.content.PostResourcePage
import app.content.PostResourcePost
import app.content.PostResourceUnpublished
import app.content.StatusHolder
import app.content.Visibility
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.feed.model.PostItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import app.model.translation.Author
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Holds no state besides the two nested mappers. Its only job is to decide which of them receives
 * each item.
 */
class PostItemMapper(
        private val postMapper: PostMapper,
        private val resourcePostMapper: ResourcePostMapper) : Mapper2<Any?, Any?> {

    /**
     * Entry point for generic Mapper2 callers. The unchecked cast runs outside any try block, so
     * input that is not a PostItem, including null, throws here instead of coming back as a Left.
     */
    override fun map(input: Any?): Either<Failure, Any?> {

        // The cast is written as a statement so the compiler smart-casts input to PostItem for the
        // call below.
        input as PostItem

        return mapItem(input)
    }

    /**
     * Returns Any? so one signature fits both nested mappers' results. A successful Right holds a
     * ContentItem.Post or one of the ContentItem.ResourceItem subtypes, and callers that need the
     * concrete type have to check it at runtime.
     */
    fun mapItem(item: PostItem): Either<Failure, Any?> {
        // Every branch returns, so the choice made here is final. NotImplementedPost is reported
        // as Failure.Idle, not as MapperFailure, which lets callers tell an unsupported post apart
        // from one whose data failed to map.
        when (item) {

            is PostItem.PostInFeed -> {
                // The presence of a resource decides the path, not the declared subtype. A
                // PostInFeed with a non-null resource is handled exactly like a
                // ResourcePostInFeed.
                return if (item.resource == null) {
                    // With no resource, a successful result is a ContentItem.Post.
                    postMapper.mapPost(item)
                } else {
                    // Rebuilds the item field by field as a ResourcePostInFeed, so
                    // ResourcePostMapper only ever deals with one input type. Only the thirteen
                    // fields passed here reach the resource mapper; a field added to PostInFeed
                    // must also be copied here or it is dropped. In this branch the resource is
                    // known to be non-null because of the check above.
                    resourcePostMapper.mapResource(PostItem.ResourcePostInFeed(
                            id = item.id,
                            page = item.page,
                            content = item.content,
                            resource = item.resource,
                            author = item.author,
                            publishedToCities = item.publishedToCities,
                            channels = item.channels,
                            categories = item.categories,
                            publishedAt = item.publishedAt,
                            publishAt = item.publishAt,
                            unpublishAt = item.unpublishAt,
                            unpublishedAt = item.unpublishedAt,
                            visibility = item.visibility

                    ))
                }
            }

            is PostItem.ResourcePostInFeed -> return resourcePostMapper.mapResource(item)
            is PostItem.NotImplementedPost -> return Either.Left(Failure.Idle)

        }
    }

    /**
     * Maps a whole list by passing this mapper to SingleResultListMapper.mapItems. That call, not
     * this class, decides how per-item failures combine into the single Either.
     */
    fun mapList(input: List<PostItem>): Either<Failure, List<Any?>> {
        return SingleResultListMapper.mapItems(this, input)
    }

    /**
     * Builds ContentItem.Post for posts without a resource. Each of the six injected mappers
     * handles one field. Only a pageMapper failure stops the mapping; the list and author results
     * are unwrapped without checking for Left.
     */
    class PostMapper(
            private val authorMapper: app.mapping5.ItemMapper,
            private val categoryMapper: TranslationMapper,
            private val channelMapper: ContactMapper,
            private val cityMapper: ImageItemMapper,
            private val contentMapper: ItemMapper,
            private val pageMapper: ListingMapper) : Mapper2<Any?, Any?> {

        /**
         * Uses the same unchecked-cast entry as the outer map. An input of the wrong type throws
         * before mapPost's try block is reached, so it is never turned into a MapperFailure.
         */
        override fun map(input: Any?): Either<Failure, Any?> {

            // Shadows the parameter with the cast value, so the rest of the method sees the
            // narrower type.
            val input = input as PostItem.PostInFeed
            return mapPost(input)
        }

        /**
         * Declares ContentItem.Post as its result type, which is narrower than the outer mapper's
         * Any?. Code that calls this method directly therefore gets a typed Right.
         */
        fun mapPost(input2: PostItem.PostInFeed): Either<Failure, ContentItem.Post> {
            // The try block covers the whole body. Timestamp parse errors, the PageV2 and Author
            // casts, and any exception thrown by an injected mapper all end in the same catch.
            try {
                // Each timestamp is optional: null stays null, and a present string must carry an
                // offset or zone to become a ZonedDateTime. For example,
                // "2021-05-01T10:00:00+02:00" parses with offset +02:00. "2021-05-01T10:00:00" has
                // no zone, so ZonedDateTime::from throws and the whole post maps to MapperFailure.
                // Parsing runs before the page is mapped, so a bad date fails the item without
                // pageMapper ever being called.
                val publishedAt = input2.publishedAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val publishAt = input2.publishAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val unpublishAt = input2.unpublishAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val unpublishedAt = input2.unpublishedAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }

                // The page is the one required sub-result. A Left from pageMapper is returned with
                // its own Failure rather than replaced by MapperFailure, and no other field is
                // mapped. A Right whose value is not a PageV2 fails the cast below and lands in
                // the catch. Content, like categories and channels, becomes an empty list when
                // null.
                when(val pageV2 = pageMapper.toDomainItem(input2.page)) {
                    is Either.Left -> return Either.Left(pageV2.value)
                    is Either.Right -> {
                        // A null categories, channels or publishedToCities list becomes an empty
                        // list. publishedToCities is passed to cityMapper without a null check,
                        // so its null handling depends on that mapper. The author result is
                        // unwrapped with getOrNull and cast to Author?. A value of another type
                        // throws and is caught below.
                        return Either.Right(ContentItem.Post(
                                id = input2.id,

                                page = pageV2.value as PageV2,

                                categories = input2.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                channels = input2.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                content = input2.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input2.publishedToCities)),

                                author = input2.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                publishedAt = publishedAt,
                                publishAt = publishAt,
                                unpublishAt = unpublishAt,
                                unpublishedAt = unpublishedAt,
                                visibility = input2.visibility?.let { Visibility.fromString(it) }
                        ))
                    }
                }

            } catch (ex: Exception) {
                // Catches Exception, not Throwable, so throwables outside that hierarchy still
                // propagate. The failure records only the mapper class; the message and type of
                // the caught exception are discarded.
                return Either.Left(Failure.MapperFailure(PostMapper::class))
            }
        }
    }

    /**
     * Builds one of the ContentItem.ResourceItem subtypes for posts that carry a resource. It
     * takes the same field mappers as PostMapper plus resourceMapper. The runtime class of the
     * mapped resource selects the subtype, while every other field is filled the same way for all
     * subtypes.
     */
    class ResourcePostMapper(
            private val authorMapper: app.mapping5.ItemMapper,
            private val categoryMapper: TranslationMapper,
            private val channelMapper: ContactMapper,
            private val cityMapper: ImageItemMapper,
            private val contentMapper: ItemMapper,
            private val pageMapper: ListingMapper,
            private val resourceMapper: ItemMapper2
    ) : Mapper2<Any?, Any?> {

        /**
         * The cast happens outside the try block, so an input that is not a ResourcePostInFeed
         * throws instead of returning MapperFailure.
         */
        override fun map(input: Any?): Either<Failure, Any?> {

            val input = input as PostItem.ResourcePostInFeed
            return mapResource(input)
        }

        /**
         * Works in a fixed order: timestamps, then page, then resource, then the per-field
         * sub-mappers. A failure at one step skips all later steps; for example, a page failure
         * means resourceMapper is never called and no list is mapped.
         */
        fun mapResource(input: PostItem.ResourcePostInFeed): Either<Failure, Any?> {
            try {
                // Follows the same parsing rule as PostMapper. A null value stays null, and a
                // string without an offset or zone throws and ends as MapperFailure for this
                // mapper.
                val publishedAt = input.publishedAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val publishAt = input.publishAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val unpublishAt = input.unpublishAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }
                val unpublishedAt = input.unpublishedAt?.let { DateTimeFormatter.ISO_DATE_TIME.parse(it, ZonedDateTime::from) }


                // A page failure is returned unchanged, before the resource is even looked at.
                when(val pageV2 = pageMapper.toDomainItem(input.page)) {
                    is Either.Left -> return Either.Left(pageV2.value)
                    is Either.Right -> {
                        // Unlike the list fields and the author, the resource is required. A Left
                        // from resourceMapper is returned with its own Failure.
                        when(val resource = resourceMapper.mapItem(input.resource)) {
                            is Either.Left -> return Either.Left(resource.value)
                            is Either.Right -> {
                                // The mapped resource must be a StatusHolder; any other type
                                // throws ClassCastException, which the catch below turns into
                                // MapperFailure. The branches are then tested from top to bottom
                                // and the first match wins. If one listed resource class extended
                                // another one listed above it, the earlier branch would take it.
                                when(val resource2 = resource.value as StatusHolder) {
                                    is PostResourceFile -> {
                                        // Every branch builds its item with the same field
                                        // expressions, and only the ResourceItem subtype differs.
                                        // The resource is stored already smart-cast to the matched
                                        // class. A change to any shared field must be repeated in
                                        // all twelve branches to keep them consistent. A file
                                        // resource becomes File2.
                                        return Either.Right(ContentItem.ResourceItem.File2(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels =  input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2
                                        ))
                                    }
                                    is PostResourceArticle -> {
                                        // An article resource becomes ResourceItem.Article. The
                                        // author's Either is not checked for Left here or in any
                                        // branch, so a failed author mapping yields whatever
                                        // getOrNull returns rather than failing the item.
                                        return Either.Right(ContentItem.ResourceItem.Article(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels =  input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }
                                    is PostResourceCity -> {
                                        // A city resource becomes ResourceItem.City. The
                                        // publishedToCities field is separate from the resource:
                                        // it is always passed to cityMapper as is, even when null,
                                        // and its result is unwrapped with getListOrEmpty.
                                        return Either.Right(ContentItem.ResourceItem.City(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }
                                    is PostResourceContactFolder -> {
                                        // A contact-folder resource becomes
                                        // ResourceItem.ContactFolder. This check comes before the
                                        // PostResourceContact branch below, so the test order
                                        // above matters if the two classes are related.
                                        return Either.Right(ContentItem.ResourceItem.ContactFolder(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }
                                    is PostResourceContact -> {
                                        // A single contact resource becomes ResourceItem.Contact,
                                        // filled with the same shared fields as every other
                                        // branch.
                                        return Either.Right(ContentItem.ResourceItem.Contact(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }
                                    is PostResourcePage -> {
                                        // A page used as the resource becomes ResourceItem.Page.
                                        // This is separate from the page field, which every item
                                        // gets from pageMapper whatever its resource type.
                                        return Either.Right(ContentItem.ResourceItem.Page(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourcePost -> {
                                        // A post used as the resource becomes PostWithResource,
                                        // not ContentItem.Post. Callers can therefore tell it
                                        // apart from a plain post produced by PostMapper.
                                        return Either.Right(ContentItem.ResourceItem.PostWithResource(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourceEvent -> {
                                        // An event resource becomes ResourceItem.Event. Its
                                        // timestamps come from the post fields parsed at the
                                        // start, not from the resource.
                                        return Either.Right(ContentItem.ResourceItem.Event(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),
                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourceAlbum -> {
                                        // An album resource becomes ResourceItem.Album, with the
                                        // same shared fields as the other branches.
                                        return Either.Right(ContentItem.ResourceItem.Album(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),

                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourceFileFolder -> {
                                        // A file-folder resource becomes ResourceItem.FileFolder.
                                        // This is a different branch from the single-file case
                                        // above, which produces File2.
                                        return Either.Right(ContentItem.ResourceItem.FileFolder(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),
                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourceDeleted -> {
                                        // A deleted resource still produces a full item with every
                                        // field mapped, not a failure. Its status reaches callers
                                        // only through the Deleted subtype.
                                        return Either.Right(ContentItem.ResourceItem.Deleted(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),
                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }

                                    is PostResourceUnpublished -> {
                                        // An unpublished resource is likewise mapped in full, as
                                        // ResourceItem.Unpublished. The visibility and unpublish
                                        // timestamps are still taken from the post fields.
                                        return Either.Right(ContentItem.ResourceItem.Unpublished(
                                                id = input.id,
                                                page = pageV2.value as PageV2,
                                                categories = input.categories?.let { getListOrEmpty(categoryMapper.mapList(it)) } ?: emptyList(),

                                                channels = input.channels?.let { getListOrEmpty(channelMapper.mapList(it)) } ?: emptyList(),

                                                content = input.content?.let { getListOrEmpty(contentMapper.mapList(it)) } ?: emptyList(),

                                                publishedToCities = getListOrEmpty(cityMapper.mapImageItems(input.publishedToCities)),
                                                author = input.author?.let { authorMapper.toDomain(it).getOrNull() as Author? },

                                                publishedAt = publishedAt,
                                                publishAt = publishAt,
                                                unpublishAt = unpublishAt,
                                                unpublishedAt = unpublishedAt,
                                                visibility = input.visibility?.let { Visibility.fromString(it) },
                                                resource = resource2

                                        ))
                                    }
                                    else -> {
                                        // A StatusHolder of any class not listed above gives
                                        // Failure.Idle, the same value the outer mapper returns
                                        // for NotImplementedPost. A new resource class needs its
                                        // own branch here before it can be mapped.
                                        return Either.Left(Failure.Idle)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                // As in PostMapper, the failure names only this class. Which step threw, whether
                // parsing, a cast or an injected mapper, is not recorded.
                return Either.Left(Failure.MapperFailure(ResourcePostMapper::class))
            }
        }
    }
}
