/*
 * Maps an autocomplete event result one way into a SearchResult.Event, building a standard
 * schedule from its dates in the event's own time zone. The zone is resolved first so that both
 * dates parse against it. A missing start date, a failed page mapping or a failed banner image
 * mapping ends the mapping. Exceptions inside the try, including the thrown
 * RequiredPropertyException, become a MapperFailure for this class, while page and image failures
 * are returned as their own left values.
 */
package app.mappers

import app.album.mapper.MediaItemMapper
import app.config.RelativeTimes
import app.config.TimeZones
import app.either.Either
import app.either.getOrElse
import app.either.left
import app.either.right
import event.EventV2
import app.failure.Failure
import app.failure.Failure.MapperFailure
import app.feed3.SearchResult
import app.mapper5.ListingMapper
import app.mapping3.Mapper2
import com.evtevan.v2.core.model.RequiredPropertyException
import java.time.ZoneId
import search.model.AutoCompleteDTO

class EventItemMapper(
        private val imageMapper: MediaItemMapper,
        private val pageMapper: ListingMapper
) : Mapper2<AutoCompleteDTO.Event, SearchResult.Event> {

    override fun map(original: AutoCompleteDTO.Event): Either<Failure, SearchResult.Event> {
        // An unknown zone id falls back to the default zone
        val zone = try {
            ZoneId.of(original.timeZone)
        } catch (e: Exception) {
            TimeZones.vienna
        }
        return try {
            val startDate = RelativeTimes.parseZonedDateTimeOrNull(original.startDate, zone)
                    ?: throw RequiredPropertyException()
            // An absent or unparsable end date gives a null end rather than a failure.
            val endDate = original.endDate?.let { RelativeTimes.parseZonedDateTimeOrNull(it, zone) }
            // Missing time flags count as false, meaning date-only.
            val schedule = EventV2.Schedule.Standard(
                    startDate,
                    endDate,
                    original.hasStartTime ?: false,
                    original.hasEndTime ?: false
            )
            val page = pageMapper.toDomainItem(original.page).getOrElse { return it.left() }
            val image = imageMapper.toData(original.bannerImage).getOrElse { return it.left() }
            SearchResult.Event(original.id, original.score, image, schedule, original.name, page).right()
        } catch (e: Exception) {
            MapperFailure(EventItemMapper::class).left()
        }
    }

}
