/*
 * Fetches through the service, mapping successes with the mapper and passing failures through.
 */
package app.storage.upload

import app.cities.CityRepository
import app.either.Either
import app.mapping7.ItemMapper
import app.remote.LazyRetrofitApi
import app.services.model.CityServicesDTO

class UploadRepository(
    private val mapper: ItemMapper,
    private val service: LazyRetrofitApi
) : CityRepository<CityServicesDTO> {

    /**
     * Left is rebuilt so its right-hand type can differ from the fetch's; Right yields
     * mapper.map's result.
     */
    override suspend fun upload(id: String) =
        when (val result = service.fetchPost(id)) {
            is Either.Left -> Either.Left(result.value)
            is Either.Right -> mapper.map(result.value)
        }
}
