/*
 * Turns a search-result contact folder into a feed contact folder, which requires a successfully
 * mapped page.
 */
package app.feed.mapping

import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.feed3.FeedItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class ContactFolderMapper(
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.ContactFolder, FeedItem.ContactFolder> {

    override fun map(item: SearchResultDTO.ContactFolder): Either<Failure, FeedItem.ContactFolder> {
        // The page mapper's own Left is discarded and replaced by a MapperFailure naming this
        // mapper and the page property, so callers cannot see the underlying cause.
        return pageMapper.toDomainItem(item.page).getOrNull()
            ?.let { page ->
                FeedItem.ContactFolder(
                    id = item.id,
                    name = item.name,
                    score = item.score,
                    page = page
                ).right()
            }
            ?: Failure.MapperFailure(ContactFolderMapper::class, FeedItem.ContactFolder::page).left()
    }
}
