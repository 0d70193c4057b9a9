package app.cities.base

/** What the user asks for on the connect-cities screen. */
sealed interface UserAction {

    data object LoadMoreRequested : UserAction

    data class SearchRequested(val query: String) : UserAction

    data object ClearSearchRequested : UserAction
}

data class ConnectRequested(val cityId: String) : UserAction

data class DisconnectRequested(val cityId: String) : UserAction
