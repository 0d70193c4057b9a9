package feedbase

import android.os.Bundle
import android.view.View
import app.content.PostInteractionData
import app.feed.FeedEvent
import app.feed.NavigationEvent
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.impression.ImpressionTracker
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.share.BasePostCreationActivity
import com.evtevan.v2.features.feed.ui.screens.LikedPostsActivity
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import feedevents.PostReaction
import postactions.PostActionsHost

/**
 * Base of the post list screens. It logs the taps on a post's reactions, follow and menu buttons
 * under the screen's pageType, routes the share steps, tracks the posts seen and runs the list
 * screens' setup steps (the period argument, the list, the toolbar) in CitiesBaseActivity's order.
 */
abstract class FeedBaseActivity : BasePostCreationActivity(), PostActionsHost {

    lateinit var postContextParcelMapper: InteractionItemMapper

    private var impressionTracker: ImpressionTracker? = null

    /** Empty by default; a list screen overrides it to react to a post it created. */
    override fun onPostCreated(pageId: String, postId: String) {}

    /** The object the screen's callbacks synchronise on. */
    open fun getBackgroundIcon(): Any = this

    open fun applyBackground() {}

    /** Reads the period the list shows; false when it is missing. */
    open fun restorePeriod(bundle: Bundle?): Boolean = true

    open fun setUpList(bundle: Bundle?) {}

    open fun setUpToolbar(bundle: Bundle?) {}

    override fun readArguments(arguments: Bundle?): Boolean = restorePeriod(arguments)

    override fun applyBackgroundColor() = applyBackground()

    override fun setupRecyclerView(savedInstanceState: Bundle?) = setUpList(savedInstanceState)

    override fun setupViews(savedInstanceState: Bundle?) = setUpToolbar(savedInstanceState)

    private fun postContext(data: PostInteractionData) = data.toState(pageType)

    override fun onReactionPicked(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onFollowToggled(isFollowing: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onMenuClick(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logReactionTap(pageId, postId, postContext(postInteractionData))
    }

    /** The reactions given on the screen, by post id, shown on the list's rows. */
    fun handleReactionsUpdate(reactions: Map<String, PostReaction>) =
        reactions.values.forEach { postActions.applyReaction(it) }

    /** Opens the user's liked posts; the tracker of this list stops while they show. */
    fun gotoLikedPosts(tracker: ImpressionTracker) {
        impressionTracker?.release()
        impressionTracker = tracker
        LikedPostsActivity.start(this)
    }

    override fun onResume() {
        super.onResume()
        impressionTracker?.resume()
    }

    override fun onPause() {
        impressionTracker?.flushVisible()
        super.onPause()
    }

    /** A new post of a page opens the editor; the other feed events only concern the list. */
    open fun handleFeedEvent(event: FeedEvent) {
        when (event) {
            is ShareAction -> FeedEventRouter.route(this, event)
            is FeedEvent.CreatePost -> PostContentActivity.start(this, event.pageId, resultLauncher, null, null)
            else -> Unit
        }
    }

    /** The share steps go where the other post screens send them. */
    fun handleNavigationEvent(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(this, event.id)
            is NavigationEvent.ToItem -> return PostDetailActivity.start(this, event.itemId)
            is NavigationEvent.EventInterest -> return
        }
        FeedEventRouter.route(this, action)
    }
}
