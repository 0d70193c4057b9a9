package viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.injection2.ViewModelFactory
import connections.CityConnections
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Shared by a screen and the feeds it holds: the city connection the feeds show, which the screen
 * selects, and the feeds' filters of that connection.
 */
class SharedFeedViewModel : ViewModel() {

    private val connection = MutableStateFlow<CityConnections.Connection?>(null)

    fun selectConnection(selected: CityConnections.Connection) {
        connection.value = selected
    }

    fun selectedConnection(): Flow<CityConnections.Connection> = connection.filterNotNull()

    fun filterState(): FilterState = FilterState(connection.value?.let { listOf(ConnectionFilter(it)) })

    /** The feeds' filters; null before a connection is selected. */
    class FilterState(private val filters: List<ConnectionFilter>?) {
        fun filters(): List<ConnectionFilter>? = filters
    }

    class ConnectionFilter(private val connection: CityConnections.Connection) {
        fun connection(): CityConnections.Connection = connection
    }

    class Factory : ViewModelFactory {
        override fun create(handle: SavedStateHandle): SharedFeedViewModel = SharedFeedViewModel()
    }
}
