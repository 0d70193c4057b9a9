/*
 * Dispatches each search result variant to the item mapper for its kind and returns that mapper's
 * Either unchanged. The result is a feed ContentItem, which is imported here as FeedItem. Each
 * branch uses the field whose type is declared in the constructor; for example, City goes to the
 * PlaceItemMapper held as cityMapper, and Contact goes to the CategoryItemMapper held as
 * contactMapper.
 */
package app.search.mappers

import app.either.Either
import app.failure.Failure
import app.feed3.ContentItem as FeedItem
import app.items.mapper.ArticleItemMapper
import app.items.mapper.CategoryItemMapper
import app.items.mapper.CategoryListItemMapper
import app.items.mapper.EventItemMapper
import app.items.mapper.LinkItemMapper
import app.items.mapper.PageItemMapper
import app.items.mapper.PageRefItemMapper
import app.items.mapper.PlaceItemMapper
import app.items.mapper.SimpleItemMapper
import app.mapping3.Mapper2
import search.model.SearchItem

class SearchItemMapper constructor(
        private val articleMapper: ArticleItemMapper,
        private val cityMapper: PlaceItemMapper,
        private val contactFolderMapper: PageItemMapper,
        private val contactMapper: CategoryItemMapper,
        private val eventMapper: EventItemMapper,
        private val fileFolderMapper: PageRefItemMapper,
        private val fileMapper: LinkItemMapper,
        private val pageMapper: CategoryListItemMapper,
        private val textMapper: SimpleItemMapper
) : Mapper2<SearchItem, FeedItem> {

    /**
     * The when is an expression with no else branch, so every SearchItem subtype must be listed
     * and a new subtype needs a branch here.
     */
    override fun map(item: SearchItem): Either<Failure, FeedItem> = when (item) {

        is SearchItem.Text -> textMapper.map(item)

        is SearchItem.Page -> pageMapper.map(item)
        is SearchItem.File2 -> fileMapper.map(item)
        is SearchItem.Article -> articleMapper.map(item)
        is SearchItem.Event -> eventMapper.map(item)
        is SearchItem.City -> cityMapper.map(item)
        is SearchItem.Contact -> contactMapper.map(item)
        is SearchItem.FileFolder -> fileFolderMapper.map(item)
        is SearchItem.ContactFolder -> contactFolderMapper.map(item)

        is SearchItem.IdleItem -> Either.Left(Failure.Idle)

    }

}
