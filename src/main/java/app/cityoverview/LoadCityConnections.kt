/*
 * Connects with a city and dispatches the returned cities as search results. Each city is marked
 * connected when its title equals the entityId of an item in state.myCities. If getOrNull yields
 * null, nothing is dispatched.
 */
package app.cityoverview

import app.citydetail.CityItemFactory
import app.either.getOrNull
import app.extensions.anyMatch

internal suspend fun CitySearchViewModel.loadCityConnections(cityId: String) {
    connectWithAction(cityId).getOrNull()?.let { cities ->
        dispatchAction(
            SearchResultsLoaded(
                cities.map { city ->
                    CityItemFactory.fromCard(
                        city,
                        isConnected = state.myCities.anyMatch { cityItem -> city.title == cityItem.entityId }
                    )
                }
            )
        )
    }
}
