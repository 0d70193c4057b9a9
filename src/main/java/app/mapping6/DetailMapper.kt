/*
 * Turns an event DTO into an EventV2, or into a failure when it cannot. The time zone is resolved
 * first and then used to parse the start and end dates. The banner image and the file list must
 * map successfully, while description, location, location details and page fall back to null on
 * failure. Any exception thrown along the way becomes a MapperFailure instead of escaping.
 */
package app.mapping6

import app.mapping3.toDomainList
import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.config.TimeZones
import app.converter.DocumentConverter
import app.either.Either
import app.either.getOrNull
import app.failure.Failure.MapperFailure
import app.location.LocationDataMapper
import app.mapper5.ListingMapper
import mapping3.ItemMapper
import app.mapping3.Mapper2
import app.mapping3.SingleResultListMapper
import event.EventV2
import events.data.model.EventDTO
import java.time.ZoneId

class DetailMapper(
    private val nodeMapper: DocumentConverter,
    private val imageMapper: MediaItemMapper,
    private val fileMapper: ItemMapper,
    private val locationMapper: LocationDataMapper,
    private val pageMapper: ListingMapper,
) : Mapper2<EventDTO, EventV2> {

    override fun map(item: EventDTO): Either<app.failure.Failure, EventV2> {
        val zoneId = try {
            ZoneId.of(item.timeZone)
        } catch (e: Exception) {
            // An unknown or malformed zone ID falls back to TimeZones.vienna instead of failing
            // the event.
            TimeZones.vienna
        }
        return try {
            // A start date that cannot be parsed throws here and ends up in the catch below; an
            // unparsable end date only becomes null. Missing time flags count as false.
            val schedule = StandardSchedule(
                startDate = RelativeTimes.parseZonedDateTimeInZone(
                    item.startDate,
                    zoneId = zoneId
                ),
                endDate = item.endDate?.let { RelativeTimes.parseZonedDateTimeOrNull(it, zoneId = zoneId) },
                useStartTime = item.hasStartTime ?: false,
                useEndTime = item.hasEndTime ?: false
            )
            // The image is checked before the files, so when both fail, the image's failure is the
            // one returned.
            when (val image = imageMapper.toData(item.bannerImage)) {
                is Either.Left -> Either.Left(image.value)
                is Either.Right -> when (val files = fileMapper.toDomainList(item.files)) {
                    is Either.Left -> Either.Left(files.value)
                    is Either.Right -> {
                        Either.Right(
                            EventV2(
                                id = item.eventId,
                                bannerImage = image.value,
                                date = schedule,
                                name = item.name,
                                files = files.value.map { it.id.toString() },
                                timeZone = zoneId,
                                canceledAt = item.canceledAt,
                                description = item.description?.let { nodeMapper.convertRoot(it).getOrNull() },
                                location = item.location?.let {
                                    // A location that fails to map is dropped to null rather than
                                    // failing the whole event.
                                    locationMapper.toDomainModel(it).getOrNull()
                                },
                                locationDetails = item.locationDetails?.let {
                                    nodeMapper.convertRoot(it).getOrNull()
                                },
                                meetUpUrl = item.meetUpUrl,
                                page = pageMapper.toDomainItem(item.page).getOrNull(),
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Failure here is the nested DetailMapper.Failure, since only MapperFailure is
            // imported from app.failure.
            Either.Left(MapperFailure(Failure::class))
        }
    }

    fun mapList(list: List<EventDTO>) = SingleResultListMapper.mapItems(this,list)

    abstract class Failure
}
