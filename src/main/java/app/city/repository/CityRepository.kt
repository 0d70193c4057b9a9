package app.city.repository

import app.either.Either
import app.failure.Failure
import app.model4.City

/** A city by its id, as the city information screen's use case loads it. */
interface CityRepository {

    suspend fun getCity(cityId: String): Either<Failure, City>
}
