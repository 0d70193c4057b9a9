/*
 * Turns a search-result event into a feed event. It resolves a time zone, builds a standard
 * schedule in that zone, and then requires both the page and the banner image to map. Any
 * exception on the way becomes a generic MapperFailure.
 */
package app.feed.mapping

import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.config.TimeZones
import app.converter.DocumentConverter
import app.either.Either
import app.either.flatMap
import app.either.getOrNull
import app.either.map
import app.failure.Failure
import app.feed3.FeedItem
import app.location.LocationDataMapper
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import search.model.SearchResultDTO
import event.EventV2
import java.time.ZoneId

class EventMapper(
    private val imageMapper: MediaItemMapper,
    private val locationMapper: LocationDataMapper,
    private val nodeMapper: DocumentConverter,
    private val pageMapper: ListingMapper
) : Mapper2<SearchResultDTO.Event, FeedItem.Event> {

    @Suppress("SwallowedException")
    override fun map(item: SearchResultDTO.Event): Either<Failure, FeedItem.Event> {
        // ZoneId.of throws on a malformed or unknown id, and on a null one. Each of those falls
        // back to TimeZones.vienna, which is then used for both parsing and the result.
        val timeZone = try {
            ZoneId.of(item.timeZone)
        } catch (e: Exception) {
            TimeZones.vienna
        }
        // Parsing the start date sits inside this try, so an unparsable start fails the whole
        // event. The end goes through parseZonedDateTimeOrNull instead. Missing start/end-time
        // flags default to false.
        try {
            val schedule = EventV2.Schedule.Standard(
                start = RelativeTimes.parseZonedDateTimeInZone(item.startDate, timeZone),
                end = item.endDate?.let { end -> RelativeTimes.parseZonedDateTimeOrNull(end, timeZone) },
                useStartTime = item.hasStartTime ?: false,
                useEndTime = item.hasEndTime ?: false
            )

            // flatMap chains the two required mappings, so a page Left is returned before the
            // image is tried. Unlike most other mappers here, a banner image failure fails the
            // event. Location and locationDetails failures only null those fields.
            return pageMapper.toDomainItem(item.page).flatMap { page ->
                imageMapper.toData(item.bannerImage).map { image ->
                    FeedItem.Event(
                        id = item.id,
                        score = item.score,
                        bannerImage = image,
                        date = schedule,
                        name = item.name,
                        page = page,
                        timeZone = timeZone,
                        canceledAt = item.canceledAt,
                        location = item.location?.let { location -> locationMapper.toDomainModel(location).getOrNull() },
                        locationDetails = item.locationDetails?.let { locationDetails -> nodeMapper.convertRoot(locationDetails).getOrNull() },
                        meetUpUrl = item.meetUpUrl
                    )
                }
            }
        } catch (e: Exception) {
            // The caught exception is dropped, and the failure carries no property, unlike the
            // page failures in the folder mappers.
            return Either.Left(Failure.MapperFailure(EventMapper::class))
        }
    }
}
