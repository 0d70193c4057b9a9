/*
 * Adapts a lazily provided user API to ServiceApi: requestFirst calls getUser and requestSecond
 * calls updateUser. A Left failure is rebuilt and passed through, and a Right value goes to the
 * matching mapper, whose Either is returned directly, so a mapping failure also reaches the caller
 * as Left.
 */
package app.openinghours

import api.service.ServiceApi
import app.either.Either
import app.failure.Failure
import app.openinghours2.OpeningHours
import app.openinghours2.PublicHolidays
import app.hours.mapper.HolidayItemMapper
import app.hours.mapper.HoursMapper
import app.network2.LazyUserApi

internal class OpeningHoursRepositoryImpl(
    private val openingHoursService: LazyUserApi,
    private val mapper: HoursMapper,
    private val publicHolidaysMapper: HolidayItemMapper
) : ServiceApi {
    // Errors are passed on as they are; successful results are mapped to the domain model.
    override suspend fun requestFirst(id: String): Either<Failure, PublicHolidays> {
        val result = openingHoursService.getUser(id)
        return when (result) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> publicHolidaysMapper.mapItem(result.value)
        }
    }
    /**
     * Same pass-through as requestFirst, but it calls updateUser and maps with the hours mapper.
     */
    override suspend fun requestSecond(id: String): Either<Failure, OpeningHours> {
        val result = openingHoursService.updateUser(id)
        return when (result) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> mapper.toDomain(result.value)
        }
    }
}
