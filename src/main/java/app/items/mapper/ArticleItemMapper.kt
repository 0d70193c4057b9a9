/*
 * Maps a search article to a feed article item. The linked page must map, and if it does not, its
 * Left is returned unchanged. The image and the publication date are optional, so a failure in
 * either becomes null and does not fail the item.
 */
package app.items.mapper

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.failure.Failure
import app.feed3.ContentItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchItem
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ArticleItemMapper(
    private val imageMapper: MediaItemMapper,
    private val pageMapper: ListingMapper,
): Mapper2<SearchItem.Article, ContentItem> {
    override fun map(item: SearchItem.Article): Either<Failure, ContentItem> {
        // A publication date that cannot be parsed is kept as null
        val publishedAt = try {
            // ISO_DATE_TIME accepts an offset or a zone, but LocalDateTime::from keeps only the
            // local date and clock time, so any offset is dropped. Input with no time part throws
            // and ends in the catch below.
            DateTimeFormatter.ISO_DATE_TIME.parse(
                item.publishedAt,
                LocalDateTime::from
            )
        } catch (e: Exception) {
            null
        }
        val page = pageMapper.toDomainItem(item.page)
        return when (page) {
            is Either.Left -> Either.Left(page.value)
            is Either.Right -> Either.Right(
                ContentItem.Article(
                    id = item.id,
                    image = item.image
                        ?.let(imageMapper::toData)
                        ?.getOrNull(),
                    page = page.value,
                    publishedAt = publishedAt,
                    readingTimeEstimateInSeconds = item.readingTimeEstimateInSeconds,
                    text = item.plainContent,
                    title = item.title,
                )
            )
        }
    }
}
