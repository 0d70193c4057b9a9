/*
 * Turns a post search hit into a typed feed entry. mapItem copies the hit's fields into a
 * PostItem.PostInFeed, hands that to the injected post mapper, and then picks a wrapper type from
 * the kind of ContentItem that comes back. Each wrapper gets the hit's id and score next to the
 * mapped content, so the search ranking stays with the item. A failure in the inner mapper and an
 * unmatched content kind come back as two different Left values.
 */
package app.feed.mapping

import app.content.ContentItem
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.feed.model.PostItem
import app.feed3.Album as AlbumSearchItem
import app.feed3.Article as ArticleSearchItem
import app.feed3.City as CitySearchItem
import app.feed3.ContactFolder as ContactFolderSearchItem
import app.feed3.Contact as ContactSearchItem
import app.feed3.Deleted as DeletedSearchItem
import app.feed3.Event as EventSearchItem
import app.feed3.FeedItem
import app.feed3.FileItem
import app.feed3.FolderItem
import app.feed3.PageItem
import app.feed3.UnpublishedItem
import app.mapping3.Mapper2
import search.model.SearchResultDTO

/**
 * Adapter between the search result model and the shared post mapper; besides that mapper it holds
 * no state of its own.
 */
class PostItemMapper(
    private val postMapper: app.mapper3.PostItemMapper,
) : Mapper2<SearchResultDTO.Post, FeedItem> {
    /**
     * Returns Right with a FeedItem when both mapping and the kind lookup succeed; otherwise it
     * returns one of two Left failures and does not build a partial item.
     */
    override fun mapItem(
        item: SearchResultDTO.Post,
    ): Either<Failure, FeedItem> {
        // The third constructor argument is always an empty list here, whatever the hit holds. If
        // the inner mapper returns Left, getOrNull gives null and the method exits with a
        // MapperFailure naming this class, so the inner failure's own detail is not passed on.
        val d = postMapper.mapItem(
            PostItem.PostInFeed(
                item.id,
                item.page,
                emptyList(),
                item.author,
                item.categories,
                item.channels,
                item.content,
                item.publishedAt,
                item.publishAt,
                item.unpublishAt,
                item.unpublishedAt,
                item.resource,
                item.visibility
            )
        ).getOrNull() ?: return left(Failure.MapperFailure(PostItemMapper::class))
        // The ContentItem subtype decides the wrapper. For example, an Album result for a hit with
        // id 7 and score 0.9 becomes AlbumSearchItem(7, 0.9, album).
        return when (d) {
            is ContentItem.Post -> {
                // A plain post uses the nested FeedItem.PostItem.Post type, while the resource
                // kinds below use top-level feed3 classes.
                right(
                    FeedItem.PostItem.Post(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Album -> {
                right(
                    AlbumSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Article -> {
                right(
                    ArticleSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.City -> {
                right(
                    CitySearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Contact -> {
                right(
                    ContactSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.ContactFolder -> {
                right(
                    ContactFolderSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Deleted -> {
                right(
                    DeletedSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Event -> {
                right(
                    EventSearchItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.File2 -> {
                right(
                    FileItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.FileFolder -> {
                // A file folder maps to FolderItem, while File2 above maps to FileItem, so each
                // file kind needs its own branch.
                right(
                    FolderItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Page -> {
                right(
                    PageItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.PostWithResource -> {
                // A post that carries a resource maps to app.feed3.PostItem, written out in full
                // because PostItem here already names the imported feed model type.
                right(
                    app.feed3.PostItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            is ContentItem.ResourceItem.Unpublished -> {
                right(
                    UnpublishedItem(
                        item.id,
                        item.score,
                        d,
                    )
                )
            }

            else -> {
                // Any other ContentItem kind is reported as Failure.Idle, which callers can tell
                // apart from the MapperFailure returned when the inner mapping itself failed.
                left(Failure.Idle)
            }
        }
    }
}
