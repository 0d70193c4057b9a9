/*
 * Maps a search file folder to a feed file folder item. If the page does not map, its original
 * failure is discarded and a MapperFailure naming this mapper and the page property is returned.
 * Otherwise the result is Right.
 */
package app.items.mapper

import app.either.Either
import app.either.getOrNull
import app.either.left
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchItem

class PageRefItemMapper(
    private val pageMapper: ListingMapper
): Mapper2<SearchItem.FileFolder, ContentItem> {
    override fun map(item: SearchItem.FileFolder): Either<Failure, ContentItem> {
        val page = pageMapper.toDomainItem(item.page).getOrNull()
            ?: return Failure.MapperFailure(PageRefItemMapper::class, ContentItem.FileFolder::page).left()
        return Either.Right(
            ContentItem.FileFolder(
                id = item.id,
                name = item.name,
                page = page
            )
        )
    }
}
