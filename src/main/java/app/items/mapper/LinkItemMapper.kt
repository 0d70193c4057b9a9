package app.items.mapper

import app.either.Either
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import filetype.FileType
import search.model.SearchItem

/**
 * Builds the file from search fields only. fileName becomes assetId and url becomes webUri, while
 * metadata, name and url stay null. A page failure is forwarded unchanged.
 */
class LinkItemMapper(
    private val pageMapper: ListingMapper
): Mapper2<SearchItem.File2, ContentItem> {
    override fun map(item: SearchItem.File2): Either<Failure, ContentItem> {
        return when (val page = pageMapper.toDomainItem(item.page)) {
            is Either.Left -> Either.Left(page.value)
            is Either.Right -> Either.Right(
                ContentItem.File2(
                    file =
                    app.files.File2(
                        assetId = item.fileName,
                        fileType = FileType.fromString(item.fileType),
                        metadata = null,
                        name = null,
                        size = item.size,
                        url = null,
                        webUri = item.url
                    ),
                    id = item.id,
                    page = page.value
                )
            )
        }
    }
}
