/*
 * Turns an event payload into a PostResourceEvent. EventItemMapper hands the payload to its nested
 * EventDataMapper and wraps the resulting EventV2 with the payload id. EventDataMapper resolves
 * the time zone first, because both dates are parsed in it. It then builds the schedule and maps
 * the banner image last, and that image result decides whether the whole mapping succeeds.
 */
package app.mapper3

import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.config.TimeZones
import app.content.PostResourceEvent
import app.converter.DocumentConverter
import app.either.Either
import app.either.map
import app.either.getOrNull
import app.either.toLeft
import event.EventV2
import app.failure.Failure
import app.feed.model.PostResourceDTO
import app.location.LocationDataMapper
import app.mapping3.Mapper2
import app.mapping6.DetailMapper
import com.evtevan.v2.core.model.RequiredPropertyException
import java.time.ZoneId

class EventItemMapper(
        private val dataMapper: EventDataMapper,
) : Mapper2<PostResourceDTO.Data.Event, PostResourceEvent> {
	override fun map(item: PostResourceDTO.Data.Event): Either<Failure, PostResourceEvent> = mapEvent(item)

	/**
	 * A Left from the data mapper passes through unchanged, and only a successful EventV2 is
	 * wrapped.
	 */
	fun mapEvent(item: PostResourceDTO.Data.Event) = this.dataMapper.mapEventData(item)
			.map { PostResourceEvent(item.id, it) }

	class EventDataMapper(
            private val eventMapper: DetailMapper,
            private val imageMapper: MediaItemMapper,
            private val locationMapper: LocationDataMapper,
			private val nodeMapper: DocumentConverter,
	) : Mapper2<PostResourceDTO.Data.Event, EventV2> {
		override fun map(item: PostResourceDTO.Data.Event): Either<Failure, EventV2> = mapEventData(item)

		/**
		 * Any exception thrown while building the event becomes a MapperFailure Left rather than
		 * reaching the caller, and that includes the missing start date below.
		 */
		fun mapEventData(item: PostResourceDTO.Data.Event): Either<Failure, EventV2> = try {
            // Unknown time zone ids fall back to the default zone
            val timeZone = try {
                ZoneId.of(item.timeZone)
            } catch (e: Exception) {
                TimeZones.vienna
            }
            // The start date is required: if parsing yields null, the exception thrown here is
            // turned into a failure by the outer catch.
            val startDate = RelativeTimes.parseZonedDateTimeOrNull(item.startDate, timeZone)
                    ?: throw RequiredPropertyException()
            // The end date is optional, so one that is absent or yields null on parsing stays null
            // instead of failing the event.
            val endDate = item.endDate?.let { RelativeTimes.parseZonedDateTimeOrNull(it, timeZone) }
            // Missing start-time and end-time flags count as false.
            val schedule = EventV2.Schedule.Standard(
                    start = startDate,
                    end = endDate,
                    useStartTime = item.hasStartTime ?: false,
                    useEndTime = item.hasEndTime ?: false,
            )
            // Only a banner failure fails the event, while description and location failures are
            // dropped to null and the file list is always empty.
            this.imageMapper.toData(item.bannerImage)
                    .map { banner ->
                        EventV2(
                                id = item.id,
                                bannerImage = banner,
                                date = schedule,
                                name = item.name,
                                files = listOf(),
                                description = item.description?.let { this.nodeMapper.convertRoot(it).getOrNull() },
                                location = item.location?.let { this.locationMapper.toDomainModel(it).getOrNull() },
                                meetUpUrl = item.meetUpUrl,
								timeZone = timeZone,
                                canceledAt = item.canceledAt,
                        )
                    }
        } catch (e: Exception) {
            Failure.MapperFailure(DetailMapper.Failure::class).toLeft()
        }
	}
}
