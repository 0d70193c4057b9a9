package app.validation

import app.model.permission.UserConnection
import app.pages.validation.EventsListener

/**
 * Hears a city row: a tap on the row (by city id), and its connect button asking to connect or to
 * disconnect. Each of the three calls goes under several names, each passing on to the next, so a
 * screen overrides the name it uses. It hears page rows too (EventsListener), so a list of both
 * hands its rows one listener.
 */
interface CityItemListener : EventsListener {

    fun onItemSelected(cityId: String) = onCityClick(cityId)

    fun onCityClick(cityId: String) = openCity(cityId)

    fun openCity(cityId: String) {}

    fun onItemClick(connection: UserConnection) = onConnectClick(connection)

    fun onConnectClick(item: UserConnection) = onEntityClicked(item)

    fun onEntityClicked(entity: UserConnection) = onCityClicked(entity)

    fun onCityClicked(entity: UserConnection) {}

    fun onItemLongClick(connection: UserConnection) = onDisconnectClick(connection)

    fun onDisconnectClick(item: UserConnection) = onEntityOptions(item)

    fun onEntityOptions(entity: UserConnection) = onCitySelectionChanged(entity)

    fun onCitySelectionChanged(entity: UserConnection) {}

    /** The list asks for its rows' connection states again. */
    fun onLoadMoreRequested() {}
}
