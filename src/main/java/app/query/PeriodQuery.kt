package app.query

import app.imaging.ApiContract
import app.media.PlaylistSection
import notices.request.NoticePeriodParams

/**
 * Period query for notice board
 */
interface PeriodQuery : ApiContract {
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
