package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.content.PostInteractionData
import app.feed.NavigationEvent
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.impression.ImpressionTracker
import app.insights.StatEvent
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.share.BasePostCreationActivity
import feedevents.DialogEvent
import postactions.PostActionHost

/**
 * Base of the feed detail screens (city and post detail). It logs the taps on a post's reactions,
 * like, share and menu buttons, routes the share steps and dialog results, tracks the posts seen
 * and runs the detail screens' own setup steps within CitiesBaseActivity's order.
 */
abstract class BaseFeedActivity : BasePostCreationActivity() {

    lateinit var postContextParcelMapper: InteractionItemMapper

    private var scrollTracker: ImpressionTracker? = null

    /** Maps a post's tracking context to the form the post menu takes. */
    fun interactionMapper(): InteractionItemMapper = postContextParcelMapper

    /** The screen the post interactions are logged under: the post's, or else the city feed. */
    private fun screen(): StatEvent.Screen = (this as? PostActionHost)?.postInteractionMapper ?: StatEvent.Screen.CITY_FEED

    private fun postContext(data: PostInteractionData) = data.toState(screen())

    /** Empty by default; a detail screen overrides it to react to a post it created. */
    override fun onPostCreated(pageId: String, postId: String) {}

    /** Reads the id of the post shown; false when it is missing. */
    open fun readPostId(bundle: Bundle?): Boolean = true

    open fun setupTracking() {}

    open fun observeStateFlows() {}

    override fun readArguments(arguments: Bundle?): Boolean = readPostId(arguments)

    override fun observeViewModel() {
        setupTracking()
        observeStateFlows()
    }

    fun setScrollTracker(tracker: ImpressionTracker) {
        scrollTracker?.release()
        scrollTracker = tracker
    }

    override fun onResume() {
        super.onResume()
        scrollTracker?.resume()
    }

    override fun onPause() {
        scrollTracker?.flushVisible()
        super.onPause()
    }

    override fun onDestroy() {
        scrollTracker?.release()
        super.onDestroy()
    }

    open fun onReactionAdded(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    open fun onReactionChanged(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    open fun onPostLikeChanged(didLike: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    open fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logShare(this, pageId, postId, postContext(postInteractionData))
    }

    open fun onPostMenuRequested(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logReactionTap(pageId, postId, postContext(postInteractionData))
    }

    /** The share steps go where the other post screens send them. */
    fun onNavigate(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
        }
        FeedEventRouter.route(this, action)
    }

    /** A created post shows its success message, or goes on to the choice of its channels. */
    fun onDialog(event: DialogEvent) {
        when (event) {
            DialogEvent.Result.Success -> handleCaller(this)
            is DialogEvent.Result.Confirm -> openPostCreation(this, false, event.callback(), event.answer())
        }
    }
}
