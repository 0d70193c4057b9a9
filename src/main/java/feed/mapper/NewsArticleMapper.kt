/*
 * Turns an external-news DTO into the ExternalNews model, using injected converters to parse the
 * locale, the publish time and the optional image. Locale and publish time are required: if either
 * fails to parse, the result is a Left MapperFailure that carries a class reference and the DTO
 * property that failed. A missing or unconvertible image does not fail the article and simply
 * leaves image null.
 */
package feed.mapper

import app.album.mapper.MediaItemMapper
import app.content.ExternalNews
import app.converter2.DateTimeConverter
import app.converter2.LocaleConverter
import app.either.Either
import app.either.getOrNull
import app.either.right
import app.either.left
import app.failure.Failure
import app.feed.model.ExternalNewsDTO
import app.mapping3.Mapper2

class NewsArticleMapper(
    private val dateMapper: DateTimeConverter,
    private val imageMapper: MediaItemMapper,
    private val localeMapper: LocaleConverter,
) : Mapper2<ExternalNewsDTO, ExternalNews> {

    override fun map(item: ExternalNewsDTO): Either<Failure, ExternalNews> {
        // The image is optional, so a null image or a failed conversion becomes null here instead
        // of a Left.
        val image = item.image?.let { imageMapper.toData(it).getOrNull() }
        // The locale is checked before the date, so a DTO with both fields bad reports only the
        // locale property.
        val locale = localeMapper.parseLocale(item.locale).getOrNull()
            ?: return left(
                Failure.MapperFailure(NewsFeedItemMapper.LocalNewsItemMapper::class, ExternalNewsDTO::locale)
            )
        val publishedAt = dateMapper.parseDateTime(item.publishedAt).getOrNull()
            ?: return left(
                Failure.MapperFailure(NewsFeedItemMapper.LocalNewsItemMapper::class, ExternalNewsDTO::publishedAt)
            )

        // Null duplicates become an empty list; every other field is copied as is.
        return right(
            ExternalNews(
                description = item.description,
                duplicates = item.duplicates.orEmpty(),
                hasPaywall = item.hasPaywall,
                id = item.id,
                image = image,
                locale = locale,
                publishedAt = publishedAt,
                siteName = item.siteName,
                title = item.title,
                url = item.url,
            )
        )
    }
}
