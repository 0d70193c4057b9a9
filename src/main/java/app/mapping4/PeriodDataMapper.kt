/*
 * Builds a reporting period from its transport object. It first maps the data list through
 * ItemDataMapper, then parses the four period boundary dates. It then copies the impression counts
 * across unchanged. Each step can fail, and every failure becomes a MapperFailure that names this
 * class and the field that could not be produced.
 */
package app.mapping4

import app.config.RelativeTimes
import app.either.Either
import app.either.getOrNull
import app.either.left
import app.either.right
import app.failure.Failure
import app.insights.PeriodData
import app.mapping3.Mapper2 as Mapper
import statistics.model.PeriodDto

class PeriodDataMapper(
    private val dataMapper: ItemDataMapper
) : Mapper<PeriodDto, PeriodData> {
    override fun map(item: PeriodDto): Either<Failure, PeriodData> {
        // If mapList returns Left, getOrNull turns it into null, and the elvis at the end reports
        // the failure as the data field; the original Failure from the list mapper is dropped.
        return dataMapper
            .mapList(item.data)
            .getOrNull()
            ?.let { data ->

                val endDate = RelativeTimes.parseZonedDateTimeOrNull(item.endDate)
                    ?: return left(Failure.MapperFailure(PeriodDataMapper::class, PeriodData::endDate))

                // Because let is inline, each return here leaves map itself. Dates are checked in
                // the order endDate, endDatePreviousPeriod, startDate, startDatePreviousPeriod,
                // and only the first one that fails to parse is reported.
                val endDatePreviousPeriod = RelativeTimes.parseZonedDateTimeOrNull(item.endDatePreviousPeriod)
                    ?: return left(Failure.MapperFailure(PeriodDataMapper::class, PeriodData::endDatePreviousPeriod))

                val startDate = RelativeTimes.parseZonedDateTimeOrNull(item.startDate)
                    ?: return left(Failure.MapperFailure(PeriodDataMapper::class, PeriodData::startDate))

                val startDatePreviousPeriod = RelativeTimes.parseZonedDateTimeOrNull(item.startDatePreviousPeriod)
                    ?: return left(Failure.MapperFailure(PeriodDataMapper::class, PeriodData::startDatePreviousPeriod))

                // The dates are not checked against each other, so a start after its end still
                // maps successfully; every count field is copied exactly as received.
                PeriodData(
                    periodType = item.periodType,
                    data = data,
                    endDate = endDate,
                    endDatePreviousPeriod = endDatePreviousPeriod,
                    startDate = startDate,
                    startDatePreviousPeriod = startDatePreviousPeriod,
                    countEventImpressionsLastPartialDate = item.countEventImpressionsLastPartialDate,
                    countKidsEventImpressionsLastPartialDate = item.countKidsEventImpressionsLastPartialDate,
                    countEventImpressionsPreviousPeriod = item.countEventImpressionsPreviousPeriod,
                    countKidsEventImpressionsPreviousPeriod = item.countKidsEventImpressionsPreviousPeriod,
                    countEventImpressionsPeriod = item.countEventImpressionsPeriod,
                    countKidsEventImpressionsPeriod = item.countKidsEventImpressionsPeriod,
                    countPageImpressionsLastPartialDate = item.countPageImpressionsLastPartialDate,
                    countPageImpressionsPreviousPeriod = item.countPageImpressionsPreviousPeriod
                ).right()
            } ?: left(Failure.MapperFailure(PeriodDataMapper::class, PeriodData::data))
    }
}
