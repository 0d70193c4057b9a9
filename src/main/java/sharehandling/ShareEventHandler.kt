package sharehandling

import app.feed.events.FeedEventRouter
import app.feed.events.PostCreationCaller
import posts.ShareEvent

/** A screen that takes its view model's share steps: the share sheet, a page, or a new post. */
interface ShareEventHandler : PostCreationCaller {
    fun handleShareEvent(event: ShareEvent) = FeedEventRouter.route(this, event.action)
}
