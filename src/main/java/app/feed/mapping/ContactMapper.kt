/*
 * Turns a search-result contact into a feed contact. Only the page is required; categories and
 * image degrade to an empty list and null.
 */
package app.feed.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.map
import app.either.getListOrEmpty
import app.either.getOrNull
import app.failure.Failure
import app.feed3.FeedItem
import app.mapper5.CategoryMapper
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class ContactMapper(
    private val categoryMapper: CategoryMapper,
    private val imageMapper: MediaItemMapper,
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.Contact, FeedItem.Contact> {

    override fun map(item: SearchResultDTO.Contact): Either<Failure, FeedItem.Contact> {
        // A page failure is returned as is. A failed category mapping yields an empty list, and a
        // failed image yields null, without failing the contact.
        return pageMapper.toDomainItem(item.page).map { page ->
            FeedItem.Contact(
                id = item.id,
                firstName = item.firstName,
                lastName = item.lastName,
                page = page,
                score = item.score,
                categories = categoryMapper.toDomainList(item.categories).getListOrEmpty(),
                acronym = item.acronym,
                displayName = item.displayName,
                image = item.image?.let { image ->
                    imageMapper.toData(image).getOrNull()
                }
            )
        }
    }
}
