/*
 * Exposes two JVM-static hooks, for a loaded and an updated user connection, each taking an item
 * listener.
 */
package app.feed

import app.model.permission.UserConnection

object EntityHandlers {
    @JvmStatic
    fun onEntityLoaded(listener: ItemListener, entity: UserConnection) {}

    @JvmStatic
    fun onEntityUpdated(listener: ItemListener, entity: UserConnection) {}
}
