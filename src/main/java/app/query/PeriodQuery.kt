package app.query

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.media.PlaylistSection
import notices.request.NoticePeriodParams

/**
 * Period query for notice board
 */
interface PeriodQuery : ApiContract {

    /** Loads the names of the notice categories of the city in the period. */
    suspend fun execute(params: Params): Either<Failure, List<String>>

    /**
     * Carries the city and period; toQuery maps them one-to-one onto the request type.
     */
    data class Params(
        val cityId: String,
        val period: PlaylistSection,
    ) {
        fun toQuery(): NoticePeriodParams = NoticePeriodParams(
            cityId = cityId, period = period
        )
    }
}
