package domain.usecase

import app.imaging.ApiContract
import app.pagination2.CityRepository
import app.screen.Screen
import kotlinx.coroutines.CoroutineDispatcher

class CityAddressesUseCase(override val dispatcher: CoroutineDispatcher, private val cityRepository: CityRepository) : Screen {
    /**
     * All cities with their addresses, as the map shows them; the parameter is not read.
     */
    override suspend fun execute(params: Any) = cityRepository.getChannels(ApiContract.UnitValue)
}
