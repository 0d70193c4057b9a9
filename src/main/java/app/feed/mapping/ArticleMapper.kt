/*
 * Turns a search-result article into a feed article. The result fails only when its page cannot be
 * mapped; a bad date or image just leaves that field null.
 */
package app.feed.mapping

import app.album.mapper.MediaItemMapper
import app.either.Either
import app.either.getOrNull
import app.either.map
import app.failure.Failure
import app.feed3.FeedItem
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ArticleMapper(
    private val imageMapper: MediaItemMapper,
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.Article, FeedItem.Article> {

    @Suppress("SwallowedException")
    override fun map(item: SearchResultDTO.Article): Either<Failure, FeedItem.Article> {
        // ISO_DATE_TIME accepts an optional offset or zone, and LocalDateTime::from keeps only the
        // local date and time. A malformed or time-less string throws, and the mapping continues
        // with a null publishedAt.
        val publishedAt = try {
            DateTimeFormatter.ISO_DATE_TIME.parse(item.publishedAt, LocalDateTime::from)
        } catch (e: Exception) {
            null
        }

        // A Left from the page mapper is returned unchanged. An image that fails to map becomes
        // null and does not fail the article.
        return pageMapper.toDomainItem(item.page).map { page ->
            FeedItem.Article(
                id = item.id,
                score = item.score,
                title = item.title,
                text = item.text,
                readingTimeEstimateInSeconds = item.readingTimeEstimateInSeconds,
                publishedAt = publishedAt,
                image = item.image?.let { image ->
                    imageMapper.toData(image).getOrNull()
                },
                page = page
            )
        }
    }
}
