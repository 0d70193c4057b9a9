/*
 * Carries one immutable snapshot of city search state: the full and personal city lists, loading
 * and searching flags, the query, search results for each list that stay null until set, and the
 * switch Selection, which defaults to ALL.
 */
package app.cityoverview

import app.citydetail.VHUCityItem as CityItem
import app.extensions.anyMatch
import app.jobs.UiState

data class MyCityCitiesUiState(
        val allCities        : List<CityItem>          = emptyList(),
        val loading          : Boolean                 = false,
        val myCities         : List<CityItem>          = emptyList(),
        val query            : String?                 = null,
        val searching        : Boolean                 = false,
        val searchResultsAllCities : List<CityItem>?   = null,
        val searchResultsMyCities  : List<CityItem>?   = null,
        val switchSelection        : CitySearchViewModel.Selection = CitySearchViewModel.Selection.ALL,
) : UiState {

        /** The user's own cities, as the city list screen reads them. */
        val items: List<CityItem> get() = myCities

        /**
         * Passes hasCityId to anyMatch over myCities, so only the personal list is checked, never
         * allCities or search results.
         */
        fun isInMyCities(cityId: String): Boolean =
                myCities.anyMatch { hasCityId(cityId, it) }

        private fun hasCityId(cityId: String, it: CityItem): Boolean = it.entityId == cityId
}
