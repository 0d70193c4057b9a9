package listeners

import app.feed.FeedEvent
import kotlinx.coroutines.flow.Flow

/**
 * A feed's view model as its screen sees it: the events it hands on to the screen, the posts and
 * reactions it keeps by post id, and the entry points that apply an event and reload the feed.
 */
interface EventTrackingListener {

    val actionFlow: Flow<FeedEvent>

    val postsById: MutableMap<String, Any>

    val reactionsById: MutableMap<String, Any>

    suspend fun postEvent(event: FeedEvent)

    fun refreshFeed()
}
