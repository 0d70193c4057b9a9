/*
 * Wraps a search-result file in a feed file item, building the File2 from the DTO and requiring a
 * mapped page.
 */
package app.feed.mapping

import app.either.Either
import app.either.map
import app.failure.Failure
import app.feed3.FeedItem
import app.files.File2
import app.media2.FileType
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO

class FileMapper(
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.File, FeedItem.File2> {

    override fun map(item: SearchResultDTO.File): Either<Failure, FeedItem.File2> {
        // Arguments to File2 are positional. The third, fourth and sixth are always null here, and
        // the type is derived from the DTO's MIME type via FileType.fromMimeType.
        return pageMapper.toDomainItem(item.page).map { page ->
            FeedItem.File2(
                id = item.id,
                score = item.score,
                file = File2(
                    item.fileName,
                    FileType.fromMimeType(item.fileType),
                    null,
                    null,
                    item.size,
                    null,
                    item.url
                ),
                page = page
            )
        }
    }
}
