package statistics.model

import kotlinx.serialization.Serializable

/**
 * Event and page impression counts of one period and the period before it, with the data points
 * of the period. Dates are ISO date-time strings.
 */
@Serializable
data class PeriodDto(
    val periodType: String,
    val data: List<DataPointDTO>,
    val endDate: String,
    val endDatePreviousPeriod: String,
    val startDate: String,
    val startDatePreviousPeriod: String,
    val countEventImpressionsLastPartialDate: Long,
    val countKidsEventImpressionsLastPartialDate: Long,
    val countEventImpressionsPreviousPeriod: Long,
    val countKidsEventImpressionsPreviousPeriod: Long,
    val countEventImpressionsPeriod: Long,
    val countKidsEventImpressionsPeriod: Long,
    val countPageImpressionsLastPartialDate: Long,
    val countPageImpressionsPreviousPeriod: Long,
)
