package connection

/**
 * Asked by a connect button before it expands or collapses on a click; true takes the click over.
 */
interface ConnectClickInterceptor {

    fun shouldInterceptConnect(): Boolean = false

    fun shouldInterceptDisconnect(): Boolean = false
}
