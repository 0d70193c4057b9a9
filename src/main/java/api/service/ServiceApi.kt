package api.service

import app.either.Either
import app.failure.Failure
import app.openinghours2.OpeningHours
import app.openinghours2.PublicHolidays

/**
 * The opening hours of a page and the public holidays that apply to it, by the page's id. Kotlin
 * form of ServiceApi.java, whose continuation-passing methods Kotlin callers can't call as suspend
 * functions.
 */
interface ServiceApi {

    suspend fun requestFirst(city: String): Either<Failure, PublicHolidays>

    suspend fun requestSecond(city: String): Either<Failure, OpeningHours>
}
