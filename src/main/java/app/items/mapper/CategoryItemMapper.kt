/*
 * Maps a search contact to a feed contact item. Only the page mapping can fail the result, and its
 * Left is forwarded unchanged. If their mappers fail, categories fall back to an empty list and
 * the image falls back to null.
 */
package app.items.mapper

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.CategoryMapper
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchItem

class CategoryItemMapper(
    private val categoryMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper,
    private val pageMapper: ListingMapper
): Mapper2<SearchItem.Contact, ContentItem> {
    override fun map(item: SearchItem.Contact): Either<Failure, ContentItem> {
        // The page is mapped first because a Left here decides the result, and no other field is
        // built in that case.
        val page = pageMapper.toDomainItem(item.page)
        return when (page) {
            is Either.Left -> Either.Left(page.value)
            is Either.Right -> Either.Right(
                ContentItem.Contact(
                    acronym = item.acronym,
                    categories = categoryMapper.toDomainList(item.categories).getListOrEmpty(),
                    displayName = item.displayName,
                    firstName = item.firstName,
                    id = item.id,
                    image = item.image?.let(imageMapper::toData)?.getOrNull(),
                    lastName = item.lastName,
                    page = page.value
                )
            )
        }
    }
}
