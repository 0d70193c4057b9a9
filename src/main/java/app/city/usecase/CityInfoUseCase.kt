package app.city.usecase

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract
import app.model4.City
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Loads a city's information: [execute] runs [fetchCity] on the use case's context (through
 * CoroutineHelper, which hands the request to [send]) and gives its Either.
 */
interface CityInfoUseCase : ApiContract {

    val coroutineDispatcher: CoroutineDispatcher

    override val context: CoroutineContext get() = coroutineDispatcher

    suspend fun execute(any: Any?): Any?

    suspend fun fetchCity(request: Request): Either<Failure, City>

    override suspend fun send(message: Any?): Any? = fetchCity(message as Request)

    data class Request(val cityId: String)
}
