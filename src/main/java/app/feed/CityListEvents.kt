package app.feed

import app.citydetail.VHUCityItem as CityItem

/** What the connect-cities list shows of a city's connection, by the city's id. */
data class CityFlagToggled(val id: String) : FeedEvent

/** The city's connection was removed. */
data class CityRefreshed(val id: String) : FeedEvent

/** These rows are shown again as they are, their api call over. */
data class CityListUpdated(val items: List<CityItem>) : FeedEvent

/** The city was connected; the row plays its transition. */
data class CityAnimated(val item: String) : FeedEvent

data class CityFlaggedUpdated(val id: String) : FeedEvent

/** A tap on a city row's connect button. */
typealias CityClicked = app.cities.base.ConnectRequested

/** A city row asks to be disconnected. */
typealias CitySelectionChanged = app.cities.base.DisconnectRequested
