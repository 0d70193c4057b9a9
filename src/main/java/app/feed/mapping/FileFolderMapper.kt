/*
 * Turns a search-result file folder into a feed file folder, which requires a successfully mapped
 * page.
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

class FileFolderMapper(
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.FileFolder, FeedItem.FileFolder> {

    override fun map(item: SearchResultDTO.FileFolder): Either<Failure, FeedItem.FileFolder> {
        // The page mapper's own Left is discarded. Any page failure is reported as a MapperFailure
        // naming this mapper and the page property.
        return pageMapper.toDomainItem(item.page).getOrNull()
            ?.let { page ->
                FeedItem.FileFolder(
                    id = item.id,
                    name = item.name,
                    score = item.score,
                    page = page
                ).right()
            }
            ?: Failure.MapperFailure(FileFolderMapper::class, FeedItem.FileFolder::page).left()
    }
}
