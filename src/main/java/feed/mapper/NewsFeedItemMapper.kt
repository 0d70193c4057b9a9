/*
 * Sends each city feed item to a nested mapper chosen by its variant and returns the result as
 * ContentBase. Local news, local news groups and regional news go through NewsArticleMapper, while
 * posts and post groups go through the app-level PostItemMapper. A single local news item fails
 * whenever its article fails. The group and regional mappers always return Right, whatever happens
 * to the articles inside them. NotImplemented items are turned into Failure.Idle.
 */
package feed.mapper

import app.mapping3.mapList
import app.content.ContentItem
import app.content.ContentBase
import app.content.LocalNewsItem
import app.content.PostGroup
import app.content.PostItem
import app.content.RegionalNewsItem
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.either.left
import app.either.map
import app.either.right
import app.failure.Failure
import app.feed.model.CityFeedItem
import app.mapping3.Mapper2

class NewsFeedItemMapper(
    private val localNewsMapper: LocalNewsItemMapper,
    private val localNewsGroupMapper: ExternalNewsItemMapper,
    private val postMapper: PostItemMapper,
    private val postGroupMapper: PostGroupMapper,
    private val regionalNewsMapper: RegionalNewsItemMapper,
) : Mapper2<CityFeedItem, ContentBase> {

    override fun map(item: CityFeedItem): Either<Failure, ContentBase> {
        return when (item) {
            is CityFeedItem.LocalNews -> localNewsMapper.map(item)
            is CityFeedItem.LocalNewsGroup -> localNewsGroupMapper.map(item)
            is CityFeedItem.NotImplemented -> left(Failure.Idle)
            is CityFeedItem.Post -> postMapper.map(item)
            is CityFeedItem.PostGroup -> postGroupMapper.map(item)
            is CityFeedItem.RegionalNews -> regionalNewsMapper.map(item)
        }
    }

    /**
     * Wraps one parsed article in LocalNewsItem; a locale or date failure from NewsArticleMapper
     * passes through as a Left.
     */
    class LocalNewsItemMapper(
        private val externalNewsMapper: NewsArticleMapper,
    ) : Mapper2<CityFeedItem.LocalNews, LocalNewsItem> {

        override fun map(item: CityFeedItem.LocalNews): Either<Failure, LocalNewsItem> {
            return externalNewsMapper.map(item.externalNews).map(::LocalNewsItem)
        }
    }

    class PostGroupMapper(
        private val postMapper: app.mapper3.PostItemMapper
    ) : Mapper2<CityFeedItem.PostGroup, PostGroup> {

        override fun map(item: CityFeedItem.PostGroup): Either<Failure, PostGroup> {
            // If mapping the list gives a Left, the list counts as empty, and any mapped post that
            // is not a ContentItem is dropped before the emptiness check.
            val posts = postMapper.mapList(item.posts).getOrNull().orEmpty().filterIsInstance<ContentItem>()
            // A group takes its content base from its first post, so it needs at least one.
            if (posts.isEmpty()) {
                return left(Failure.MapperFailure(PostGroupMapper::class))
            }
            // Example: posts [a, b] give PostGroup(a.price, [a, b]); price is the post's page.
            return right(PostGroup(posts.first().price, posts))
        }
    }

    class PostItemMapper(
        private val postMapper: app.mapper3.PostItemMapper,
    ) : Mapper2<CityFeedItem.Post, ContentItem> {

        /**
         * Casts the mapped post to ContentItem; a Left from the post mapper passes through
         * unchanged.
         */
        override fun map(item: CityFeedItem.Post): Either<Failure, ContentItem> {
            return postMapper.map(item.post).map { it as ContentItem }
        }
    }

    class RegionalNewsItemMapper(
        private val externalNewsMapper: NewsArticleMapper,
    ) : Mapper2<CityFeedItem.RegionalNews, RegionalNewsItem> {

        override fun map(item: CityFeedItem.RegionalNews): Either<Failure, RegionalNewsItem> {
            // Never returns Left: getListOrEmpty reduces whatever mapList returns to a list, which
            // is then wrapped in RegionalNewsItem.
            return right(RegionalNewsItem(externalNewsMapper.mapList(item.externalNews).getListOrEmpty()))
        }
    }

    /**
     * Maps a local news group to a PostItem rather than a news type, with the same never-Left list
     * handling as RegionalNewsItemMapper.
     */
    class ExternalNewsItemMapper(
        private val externalNewsMapper: NewsArticleMapper,
    ) : Mapper2<CityFeedItem.LocalNewsGroup, PostItem> {

        override fun map(item: CityFeedItem.LocalNewsGroup): Either<Failure, PostItem> {
            return right(PostItem(externalNewsMapper.mapList(item.externalNews).getListOrEmpty()))
        }
    }
}
