package app.items.mapper

import app.either.Either
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import app.media2.FileType
import search.model.SearchItem

/**
 * Builds the file from search fields only. fileName becomes the title, while the page count,
 * preview image and uploader stay null. A page failure is forwarded unchanged.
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
                        title = item.fileName,
                        fileType = FileType.fromString(item.fileType),
                        pageCount = null,
                        previewImage = null,
                        size = item.size,
                        uploader = null,
                        url = item.url
                    ),
                    id = item.id,
                    page = page.value
                )
            )
        }
    }
}
