package itemactions

import entities.FeedEntity

/** A feed screen told when the user mutes or unmutes a page or city shown in its feed. */
interface ItemActionHandler {
    fun onEntityMuted(entity: FeedEntity)

    fun onEntityUnmuted(entity: FeedEntity)
}
