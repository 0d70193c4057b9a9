/*
 * Converts statistics log entries between their transport form and domain events in both
 * directions. It does this by dispatching on the entry's subtype to one of three injected mappers.
 * The Mapper interface methods delegate to mapItem and mapRecord, and the list methods pass this
 * mapper and the list to ResultListMapper.
 */
package app.mapping4

import app.either.Either
import app.failure.Failure
import app.insights.StatEvent
import app.mapping3.Mapper
import app.mapping3.ResultListMapper
import statistics.model.LogEntryDTO

class CompositeItemMapper(
    private val impressionMapper: ImpressionMapper,
    private val interactionMapper: PostInteractionMapper,
    private val userSessionMapper: DateRangeMapper,
): Mapper<LogEntryDTO, StatEvent> {
    override fun toDomain(input: LogEntryDTO): Either<Failure, StatEvent> = mapItem(input)
    override fun toData(input: StatEvent): Either<Failure, LogEntryDTO> = mapRecord(input)

    /**
     * The when has no else branch, so each subtype needs its own case, and a failure from the
     * chosen mapper is returned as it is.
     */
    fun mapItem(dto: LogEntryDTO): Either<Failure, StatEvent>
        = when (dto) {
            is LogEntryDTO.Impression -> impressionMapper.mapInteractionDto(dto)
            is LogEntryDTO.Interaction -> interactionMapper.mapPostInteraction(dto)
            is LogEntryDTO.UserSession -> userSessionMapper.mapDateRange(dto)
        }

    fun mapItems(list: List<LogEntryDTO>): Either<Failure, List<StatEvent>> = ResultListMapper.mapItems(this, list)

    /**
     * Session events go back through the same date-range mapper that reads UserSession entries,
     * which keeps the two directions paired per subtype.
     */
    fun mapRecord(item: StatEvent): Either<Failure, LogEntryDTO>
        = when (item) {
            is StatEvent.Impression -> impressionMapper.mapLogEntryDto(item)
            is StatEvent.Interaction -> interactionMapper.mapPostLogEntry(item)
            is StatEvent.SessionEvent -> userSessionMapper.reverseDateRange(item)
        }
    
    fun mapRecords(list: List<StatEvent>): Either<Failure, List<LogEntryDTO>> = ResultListMapper.mapItemsSecond(this, list)

    /** [mapRecords] under the name the app logs mapper calls. */
    fun mapEntries(list: List<*>) = mapRecords(list.filterIsInstance<StatEvent>())
}
