package app.cities.base

import app.citydetail.VHUCityItem

/** What happened on the connect-cities screen; the view model reduces its state by it and hands it on as an effect. */
sealed interface ConnectCitiesEvent {

    /** Another page of cities arrived. */
    data class ConnectionsLoaded(val cities: List<VHUCityItem>) : ConnectCitiesEvent
}

data class ConnectStarted(val cityId: String) : ConnectCitiesEvent

data class CityConnected(val cityId: String) : ConnectCitiesEvent

data class ConnectionFailed(val cityId: String) : ConnectCitiesEvent

data class DisconnectStarted(val cityId: String) : ConnectCitiesEvent

data class CityDisconnected(val cityId: String) : ConnectCitiesEvent
