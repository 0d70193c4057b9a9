/*
 * Maps a search page to a feed page item and always returns Right. A failed category mapping gives
 * an empty list, and a missing or failed image gives null, so no input field can fail the result.
 */
package app.items.mapper

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.CategoryMapper
import app.mapping3.Mapper2
import search.model.SearchItem

class CategoryListItemMapper(
    private val categoryMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper
): Mapper2<SearchItem.Page, ContentItem> {
    override fun map(item: SearchItem.Page): Either<Failure, ContentItem> {
        return Either.Right(ContentItem.Page(
            categories = categoryMapper.toDomainList(item.categories).getListOrEmpty(),
            id = item.id,
            image = item.image?.let(imageMapper::toData)?.getOrNull(),
            name = item.name
        ))
    }
}
