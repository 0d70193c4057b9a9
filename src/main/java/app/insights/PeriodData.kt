package app.insights

import java.time.ZonedDateTime

/** Event and page impression counts of one period and the period before it. */
data class PeriodData(
    val periodType: String,
    val data: List<DataPoint>,
    val endDate: ZonedDateTime,
    val endDatePreviousPeriod: ZonedDateTime,
    val startDate: ZonedDateTime,
    val startDatePreviousPeriod: ZonedDateTime,
    val countEventImpressionsLastPartialDate: Long,
    val countKidsEventImpressionsLastPartialDate: Long,
    val countEventImpressionsPreviousPeriod: Long,
    val countKidsEventImpressionsPreviousPeriod: Long,
    val countEventImpressionsPeriod: Long,
    val countKidsEventImpressionsPeriod: Long,
    val countPageImpressionsLastPartialDate: Long,
    val countPageImpressionsPreviousPeriod: Long,
)
