package app.cityoverview

import app.citydetail.VHUCityItem as CityItem

/** The All tab is shown with these cities. */
data class SelectAll(val items: List<CityItem>) : OverviewState

/** The My cities tab is shown with these cities. */
data class SelectMy(val items: List<CityItem>) : OverviewState

/** Search results among all cities; the All tab shows them. */
data class SearchResultsAll(val cities: List<CityItem>) : OverviewState {
    val items get() = cities
}

/** Search results among the user's cities; the My cities tab shows them. */
data class SearchResultsMy(val cities: List<CityItem>) : OverviewState {
    val items get() = cities
}
