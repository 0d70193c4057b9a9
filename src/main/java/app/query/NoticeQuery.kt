/*
 * Declares the call that loads a single notice by city and notice id; Params.toQuery copies both
 * ids into a NoticeRef.
 */
package app.query

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.notice2.Notice
import notices.request.NoticeRef

interface NoticeQuery : ApiContract {

    /** Loads the one notice that the params name. */
    suspend fun execute(params: Params): Either<Failure, Notice>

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
