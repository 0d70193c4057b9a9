package feed

import app.feed.EntityHandlers
import app.feed.ItemListener
import app.model.permission.UserConnection

/** Hands a loaded entity of a list on to the entity handlers; a missing entity is left out. */
fun onEntityLoaded(listener: ItemListener, entity: UserConnection?) {
    entity?.let { EntityHandlers.onEntityLoaded(listener, it) }
}

/** Hands an updated entity of a list on to the entity handlers; a missing entity is left out. */
fun onEntityUpdated(listener: ItemListener, entity: UserConnection?) {
    entity?.let { EntityHandlers.onEntityUpdated(listener, it) }
}
