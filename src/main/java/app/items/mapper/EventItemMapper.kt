/*
 * Maps a search event to a feed event item with a standard schedule. The zone is resolved first
 * and is shared by start parsing, end parsing and the result. The page and then the banner image
 * are mapped, and a Left from either becomes the result. Location and location details are
 * optional, and a failure in either becomes null.
 */
package app.items.mapper

import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.config.TimeZones
import app.converter.DocumentConverter
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.failure.Failure
import app.feed3.ContentItem
import app.location.LocationDataMapper
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import event.EventV2
import java.time.ZoneId
import search.model.SearchItem

class EventItemMapper(
    private val imageMapper: MediaItemMapper,
    private val locationMapper: LocationDataMapper,
    private val nodeMapper: DocumentConverter,
    private val pageMapper: ListingMapper
): Mapper2<SearchItem.Event, ContentItem> {
    override fun map(item: SearchItem.Event): Either<Failure, ContentItem> {
        // An invalid zone id falls back to the default zone
        val timeZone = try {
            ZoneId.of(item.timeZone)
        } catch (e: Exception) {
            TimeZones.vienna
        }
        // The try covers the schedule and both mapper calls. An exception from any of them, not
        // only from date parsing, therefore becomes a MapperFailure.
        return try {
            // The start must parse in the resolved zone, or the catch below is taken. The end is
            // parsed only when present, and a missing start-time or end-time flag counts as false.
            val schedule =
                EventV2.Schedule.Standard(
                    start = RelativeTimes.parseZonedDateTimeInZone(item.startDate, timeZone!!),
                    end = item.endDate?.let { RelativeTimes.parseZonedDateTimeOrNull(it, timeZone) },
                    useStartTime = item.hasStartTime ?: false,
                    useEndTime = item.hasEndTime ?: false
                )
            when (val page = pageMapper.toDomainItem(item.page)) {
                is Either.Left -> Either.Left(page.value)
                is Either.Right -> {
                    // Here the banner image is required. A Left from the image mapper fails the
                    // whole event, while the article, contact, page and city mappers turn image
                    // failures into null.
                    when (val image = imageMapper.toData(item.image)) {
                        is Either.Left -> Either.Left(image.value)
                        is Either.Right -> Either.Right(
                            ContentItem.Event(
                                id = item.id,
                                bannerImage = image.value,
                                date = schedule,
                                name = item.name,
                                page = page.value,
                                timeZone = timeZone,
                                canceledAt = item.canceledAt,
                                location = item.location?.let(locationMapper::toDomainModel)?.getOrNull(),
                                locationDetails = item.locationDetails?.let(nodeMapper::convertRoot)?.getOrNull(),
                                meetUpUrl = item.meetUpUrl
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any date parsing failure is reported as a mapping failure
            Failure.MapperFailure(EventItemMapper::class).left()
        }
    }
}
