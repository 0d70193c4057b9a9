/*
 * Turns a ConnectionStatisticsDTO into ConnectionStatistics, in one direction only. The data list
 * goes through ItemDataMapper, and the four date strings go through parseZonedDateTimeOrNull. The
 * counts, averageNewConnectionsPerUnit, trend and unit are copied as they are. Checks run in a
 * fixed order: data, endDate, endDatePreviousPeriod, startDate, then startDatePreviousPeriod. The
 * first failure returns at once, so a DTO with several bad fields reports only the earliest in
 * that order.
 */
package app.mapping4

import app.mapping3.Mapper2
import app.config.RelativeTimes.parseZonedDateTimeOrNull
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.insights.ConnectionStatistics
import statistics.model.ConnectionStatisticsDTO

/**
 * Adapts ConnectionStatisticsDTO to ConnectionStatistics. Every failure is reported as a MappingFailure naming
 * the ConnectionStatistics property that could not be built.
 */
class SummaryMapper(private val dataMapper: ItemDataMapper) : Mapper2<ConnectionStatisticsDTO, ConnectionStatistics> {

    /**
     * Casts unchecked: passing anything other than a ConnectionStatisticsDTO throws ClassCastException instead
     * of returning Left.
     */
    override fun map(item: ConnectionStatisticsDTO): Either<Failure, ConnectionStatistics> =
        mapSummary(item)

    fun mapSummary(item: ConnectionStatisticsDTO): Either<Failure, ConnectionStatistics> {
        // A Left from the list mapping is replaced by a MappingFailure naming data, so the inner
        // failure is not passed on.
        val list = dataMapper.mapList(item.data).getOrNull()
            ?: return Failure.MappingFailure(SummaryMapper::class, ConnectionStatistics::data).left()
        // A null from the parser becomes a Left naming endDate, and the three date checks after
        // this one work the same way. For example, with endDate and startDate both unparseable,
        // only endDate is reported.
        val endDate = item.endDate.parseZonedDateTimeOrNull() ?: return Failure.MappingFailure(
            SummaryMapper::class,
            ConnectionStatistics::endDate
        ).left()
        val endDatePreviousPeriod = item.endDatePreviousPeriod.parseZonedDateTimeOrNull()
            ?: return Failure.MappingFailure(SummaryMapper::class, ConnectionStatistics::endDatePreviousPeriod).left()
        val startDate = item.startDate.parseZonedDateTimeOrNull() ?: return Failure.MappingFailure(
            SummaryMapper::class,
            ConnectionStatistics::startDate
        ).left()

        val startDatePreviousPeriod = item.startDatePreviousPeriod.parseZonedDateTimeOrNull()
            ?: return Failure.MappingFailure(SummaryMapper::class, ConnectionStatistics::startDatePreviousPeriod).left()


        // This point is reached only when all five earlier steps succeeded; trend and unit are
        // passed through with no check.
        return ConnectionStatistics(
            averageNewConnectionsPerUnit = item.averageNewConnectionsPerUnit,
            data = list,
            endDate = endDate,
            endDatePreviousPeriod = endDatePreviousPeriod,
            newConnections = item.newConnections,
            newConnectionsPreviousPeriod = item.newConnectionsPreviousPeriod,
            startDate = startDate,
            startDatePreviousPeriod = startDatePreviousPeriod,
            totalConnections = item.totalConnections,
            trend = (item.trend),
            unit = item.unit,
        ).right()
    }

}
