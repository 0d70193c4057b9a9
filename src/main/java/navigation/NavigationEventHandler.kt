package navigation

import app.feed.NavigationEvent

/** A screen that takes its view model's share and post-creation steps. */
interface NavigationEventHandler {
    fun handleNavigationEvent(event: NavigationEvent)
}
