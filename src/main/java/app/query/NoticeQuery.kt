package app.query

import app.imaging.ApiContract
import notices.request.NoticeRef

interface NoticeQuery : ApiContract {
    /**
     * Identifies one notice within a city; both ids pass unchanged into NoticeRef.
     */
    data class Params(
        val cityId: String,
        val noticeId: String,
    ) {
        fun toQuery(): NoticeRef = NoticeRef(
            cityId = cityId,
            noticeId = noticeId
        )
    }
}
