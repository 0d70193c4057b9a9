/*
 * Loads user interests by fetching from the lazy API service and mapping a successful result.
 */
package app.interests

import app.api.LazyApi
import app.either.Either
import loading.Loader
import app.interests.mapper.UserInterestsMapper
import interests.InterestsQuery

class UserInterestsRepository(
private val userInterestsMapper: UserInterestsMapper,
private val userInterestsService: LazyApi
) : Loader {

override suspend fun load(query: InterestsQuery.Query): Either<*, *> {
    val result = userInterestsService.fetch()
    // A failure is rewrapped as a new Left with the same value, while a success is handed to the
    // mapper, whose result is returned as is.
    return when (result) {
        is Either.Left -> Either.Left(result.value)
        is Either.Right -> userInterestsMapper.map(result.value)
        }
    }
}
