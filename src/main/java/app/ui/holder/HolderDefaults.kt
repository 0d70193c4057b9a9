package app.ui.holder

import connection.ConnectClickInterceptor

/** The default answers of a row holder that hears connect clicks: it takes none of them over. */
object HolderDefaults {

    /** Whether the holder takes a connect click over. */
    fun isEditable(holder: ConnectClickInterceptor): Boolean = holder.shouldInterceptConnect()

    /** Whether the holder takes a disconnect click over. */
    fun isSelectable(holder: ConnectClickInterceptor): Boolean = holder.shouldInterceptDisconnect()
}
