package connection

/**
 * Asked by a connect button before it expands or collapses on a click; true takes the click over.
 */
interface ConnectClickInterceptor {

    fun shouldInterceptConnect(): Boolean = false

    fun shouldInterceptDisconnect(): Boolean = false

    /** The buttons that change state themselves ask whether the click may go on. */
    fun confirmFollow(): Boolean = !shouldInterceptConnect()

    fun confirmUnfollow(): Boolean = !shouldInterceptDisconnect()

    fun onDisconnectedClick(): Boolean = confirmFollow()

    fun onConnectedClick(): Boolean = confirmUnfollow()

    /** Whether a connect click is taken over, under the name some holders override. */
    fun isEditable(): Boolean = shouldInterceptConnect()

    /** Whether a disconnect click is taken over, under the name some holders override. */
    fun isSelectable(): Boolean = shouldInterceptDisconnect()
}
