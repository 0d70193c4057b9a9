package mapadapters

import mapmodel.MapEntity

/**
 * The follow state of the map's pages as the follow and unfollow steps report it, over the state
 * the entries were loaded with. Page ids are the pages' own ids (an entry's entityId).
 */
internal class FollowStates {
    private val followed = mutableMapOf<String, Boolean>()
    private val pending = mutableSetOf<String>()

    fun isFollowed(entity: MapEntity) = followed[entity.entityId] ?: entity.isConnected

    fun isPending(entity: MapEntity) = entity.entityId in pending || entity.isDoingApiCall

    fun started(pageId: String) {
        pending.add(pageId)
    }

    fun done(pageId: String, isFollowed: Boolean) {
        pending.remove(pageId)
        followed[pageId] = isFollowed
    }

    fun failed(pageId: String) {
        pending.remove(pageId)
    }

    /** Loaded entries carry the current state, so earlier reports no longer apply. */
    fun reset() {
        followed.clear()
        pending.clear()
    }
}
