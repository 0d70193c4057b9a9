package connection

import com.evtevan.v2.core.ui.views.connect.ConnectionState

/**
 * Told by a connect or follow button each time its state is set.
 */
interface ConnectStateListener {

    fun onConnectStateChanged(newState: ConnectionState)

    fun onStateChanged(newState: ConnectionState) = onConnectStateChanged(newState)
}
