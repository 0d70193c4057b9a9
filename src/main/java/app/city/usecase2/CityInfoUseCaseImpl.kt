/*
 * Loads a city through the repository using the request's cityId, on the injected dispatcher,
 * which both dispatcher properties expose. execute passes itself and its argument to
 * CoroutineHelper.callSuspending.
 */
package app.city.usecase2

import app.city.repository.CityRepository
import app.city.usecase.CityInfoUseCase
import app.imaging.CoroutineHelper
import kotlinx.coroutines.CoroutineDispatcher

class CityInfoUseCaseImpl(
    override val dispatcher: CoroutineDispatcher,
    private val cityRepository: CityRepository,
) : CityInfoUseCase {

    override val coroutineDispatcher: CoroutineDispatcher
        get() = dispatcher

    override suspend fun execute(any: Any?) =
        CoroutineHelper.callSuspending(this, any)


    override suspend fun fetchCity(request: CityInfoUseCase.Request) =
            cityRepository.getCity(
                cityId = request.cityId
            )

}
