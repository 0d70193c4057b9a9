/*
 * Turns a post from a post resource response into a PostResourcePost. It rebuilds the post as a
 * feed post so that PostMapper can be reused, then attaches the resource's own page.
 */
package app.mapper3

import app.content.PostResourcePost
import app.either.Either
import app.either.getOrNull
import app.either.map
import app.failure.Failure
import app.feed.model.PostItem
import app.feed.model.PostResourceDTO
import app.mapper5.ListingMapper
import app.page.model2.PageV2DTO

class PageItemMapper(
    private val pageMapper: ListingMapper,
    private val postMapper: PostItemMapper.PostMapper
) {

    /**
     * Extra input that the post DTO lacks: the page that is placed into the rebuilt feed post.
     */
    data class Data(val page: PageV2DTO)

    fun mapPageItem(item: PostResourceDTO.Data.Post, additionalData: Data): Either<Failure, PostResourcePost> {

        /**
         * The feed post takes its page from additionalData and gets an empty city list. A failure
         * from mapPost becomes the result, while a page that ListingMapper cannot map just becomes
         * a null page.
         */
        return postMapper.mapPost(
            PostItem.PostInFeed(
                id = item.id,
                page = additionalData.page,
                publishedToCities = listOf(),
                author = item.author,
                categories = item.categories,
                channels = item.channels,
                content = item.content,
                publishedAt = item.publishedAt,
                publishAt = item.publishAt,
                unpublishAt = item.unpublishAt,
                unpublishedAt = item.unpublishedAt,
                visibility = item.visibility
            )
        ).map { post ->

            PostResourcePost(
                id = item.id,
                data = post,
                page = item.page?.let { pageMapper.toDomainItem(it).getOrNull() }
            )

        }
    }

}
