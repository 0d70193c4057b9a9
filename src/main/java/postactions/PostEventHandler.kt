package postactions

import feedactions.FeedActions
import postmenu.PostMenuHost
import posts.PostsAction

/**
 * A feed screen that applies its view model's post events to its list: the list as a host of post
 * interactions and of post menus, and the feed's own actions. A screen whose list is not a post
 * list (the city feed) keeps the defaults, and has nothing to apply.
 */
interface PostEventHandler {
    /** The object the event handling synchronises on. */
    val selfLock: Any get() = this

    val postInteractions: PostInteractionHost? get() = null

    val postInteractionsHost: PostMenuHost? get() = null

    val feedActions: FeedActions? get() = this as? FeedActions

    /** The reactions and likes given on the screen, by post id, shown on the list's rows. */
    fun applyInteractionUpdates(updates: Map<String, PostsAction>) =
        updates.values.forEach { postInteractions?.applyAction(it) }
}
