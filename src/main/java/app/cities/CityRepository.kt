package app.cities

import app.either.Either
import service.Service

/**
 * The services that a city offers, fetched as [T] and handed on as a [Service].
 */
interface CityRepository<T> {

    suspend fun upload(id: String): Either<Any, Service>
}
