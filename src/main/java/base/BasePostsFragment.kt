package base

import android.view.View
import androidx.fragment.app.Fragment
import app.content.PostInteractionData
import app.feed.NavigationEvent
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.impression.ImpressionTracker
import app.insights.StatEvent
import app.loading.dialog.LoadingDialogFragment
import app.logging.LogFileManager
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.media.Shareable
import app.share.ShareDialogFragment
import app.share.BasePostCreationFragment
import app.ui2.TextHolder
import mapper.StateMapper
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import com.evtevan.v2.features.search.ui.screens.SearchActivity
import postactions.PostInteractionListener
import posts.PostInteractionEvent
import app.content.StatusHolder

/**
 * Base of the home feed fragment. It logs the taps on a post's reactions, like and share buttons
 * under the screen that trackingSource names, opens what the view model's navigation events ask
 * for, tracks which posts are seen, and shows the blocking progress dialog.
 */
abstract class BasePostsFragment : BasePostCreationFragment(), PostInteractionListener {

    private var visibilityTracker: ImpressionTracker? = null

    lateinit var postContextParcelMapper: InteractionItemMapper

    /** Maps a post's tracking context to the form the post menu takes. */
    fun pageInfoMapper(): InteractionItemMapper = postContextParcelMapper

    /** The screen a share from this fragment is logged under. */
    fun shareSource(): StatEvent.Screen = trackingSource()

    /** Opens the share options for the content. */
    fun shareContent(caller: Any, content: Shareable, source: StatEvent.Screen) =
        ShareDialogFragment.show(caller, false, StateMapper().mapToShare(content).b, null)

    /** The screen the post interactions of this fragment are logged under. */
    abstract fun trackingSource(): StatEvent.Screen

    /** Starts collecting the view model's state and events once the view exists. */
    open fun setupObservers() {}

    /** Sets the tracker of the posts seen in the list, once the list exists. */
    open fun setupVisibilityTracking() {}

    override fun observeViewModel() {
        setupObservers()
        setupVisibilityTracking()
    }

    /** The log that the seen posts are written to. */
    fun impressionTracker(): LogFileManager = logFileManager

    fun setVisibilityTracker(tracker: ImpressionTracker) {
        visibilityTracker?.release()
        visibilityTracker = tracker
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker?.resume()
    }

    override fun onPause() {
        visibilityTracker?.flushVisible()
        super.onPause()
    }

    override fun onDestroyView() {
        visibilityTracker?.release()
        visibilityTracker = null
        super.onDestroyView()
    }

    private fun postContext(data: PostInteractionData) = data.toState(trackingSource())

    /** A post's resource (an article, an album, a city…) was tapped: it opens, as on the other post screens. */
    fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData) =
        router?.openPostResource(this, postId, postResource, postContext(postInteractionData))

    override fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onLikeToggled(liked: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logShare(this, pageId, postId, postContext(postInteractionData))
    }

    fun handlePostInteractionEvent(event: PostInteractionEvent) {
        val context = context ?: return
        when (event) {
            is PostInteractionEvent.OpenPost -> router?.openPostDetail(
                this, event.pageId, event.postId, StatEvent.PostContext(false, false, trackingSource()),
            )
            is PostInteractionEvent.OpenPage -> PageDetailActivityV2.start(context, event.pageId)
            PostInteractionEvent.OpenSearch -> SearchActivity.start(context, null)
            is PostInteractionEvent.CreatePost -> PostContentActivity.start(context, event.pageId, resultLauncher, null, null)
        }
    }

    /** The share steps of a feed go where the other post screens send them. */
    fun handleNavigationEvent(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(requireContext(), event.id)
            is NavigationEvent.EventInterest -> return
            is NavigationEvent.ToItem -> return PostDetailActivity.start(requireContext(), event.itemId)
        }
        FeedEventRouter.route(this, action)
    }

    /** The progress dialog of a request that blocks the screen; one at a time. */
    fun showProgress(fragment: Fragment, cancelable: Boolean, title: TextHolder, message: TextHolder?) {
        fragment.activity?.let { LoadingDialogFragment.showLoading(it, title) }
    }

    fun hideProgress(fragment: Fragment) {
        fragment.activity?.let { LoadingDialogFragment.dismissLoading(it) }
    }
}
