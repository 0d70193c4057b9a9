package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.content.PostInteractionData
import app.feed.NavigationEvent
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.impression.ImpressionTracker
import app.insights.StatEvent
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.share.BasePostCreationActivity
import feedevents.DialogEvent
import postactions.PostActionHost
import app.feed.FeedEvent
import app.content.PostFile
import app.content.StatusHolder
import app.image.ImageV2
import callbacks.ItemCallbacks
import feed.model.Timestamped
import postfilter.PostMenuData
import postmenu.PostMenuHost
import menu.PostMenuListener
import cityevents.ShareEvent
import feedhandlers.FeedEventHandler
import feedtracking.FeedTracking
import navigation.ItemEventHandler
import playbackmanagement.FeedMediaPlayerManager

/**
 * Base of the feed detail screens (city and post detail). It logs the taps on a post's reactions,
 * like, share and menu buttons, routes the share steps and dialog results, tracks the posts seen
 * and runs the detail screens' own setup steps within CitiesBaseActivity's order.
 */
abstract class BaseFeedActivity : BasePostCreationActivity(), reactions.ReactionListener, ItemCallbacks {

    lateinit var postContextParcelMapper: InteractionItemMapper

    private var scrollTracker: ImpressionTracker? = null

    /** Maps a post's tracking context to the form the post menu takes. */
    fun interactionMapper(): InteractionItemMapper = postContextParcelMapper

    /** The screen the post interactions are logged under: the post's, or else the city feed. */
    private fun screen(): StatEvent.Screen = (this as? PostActionHost)?.postInteractionMapper ?: StatEvent.Screen.CITY_FEED

    private fun postContext(data: PostInteractionData) = data.toState(screen())

    /** The object a detail screen's list work is tied to; the screen itself unless it names another. */
    open val lifecycleHost: Any get() = this

    /** The screen the feed's views are tracked under; null where a screen names none. */
    open val screen: FeedTracking.Screen? get() = null

    /** The list that shows reactions at once, and the one that applies the feed's post changes. */
    open val itemEventHandler: ItemEventHandler? get() = null

    open val feedEventHandler: FeedEventHandler? get() = null

    /** The feed's video playback, set up by initMediaPlayback and released with the screen. */
    var mediaPlayerManager: FeedMediaPlayerManager? = null

    /** Makes the player the feed's videos share. */
    fun playerProvider(): () -> android.media.MediaPlayer = { android.media.MediaPlayer() }

    /** Styles the content view once it is set. */
    open fun applyStyle(savedInstanceState: Bundle?) {}

    /** Sets up the playback of the feed's videos once the views exist. */
    open fun initMediaPlayback() {}

    /** Loads the feed again from its first page. */
    open fun reloadFeed() {}

    /** Where the feed's posts come from, for tracking; null where a screen names none. */
    open fun feedSource(): FeedTracking.Source? = null

    override fun setupContent(savedInstanceState: Bundle?) {
        super.setupContent(savedInstanceState)
        applyStyle(savedInstanceState)
        initMediaPlayback()
    }

    fun handleReactions(reactions: Map<String, ReactionType?>) {
        itemEventHandler?.applyReactions(reactions)
    }

    fun handleFeedEvent(event: FeedEvent) {
        feedEventHandler?.onFeedEvent(event)
    }

    fun handleNavigation(event: NavigationEvent) = onNavigate(event)

    open fun handleNavigationEvent(event: NavigationEvent) = onNavigate(event)

    /** A share event opens the share options, anchored to the tapped view. */
    fun handleShare(event: ShareEvent) =
        FeedEventRouter.route(this, ShareAction.ShareOption.Share(event.anchor, false, event.shareable))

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
        mediaPlayerManager?.release()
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

    /** A post card's share tap is logged and opens the share options (the screen's post menu request). */
    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logShare(this, pageId, postId, postContext(postInteractionData))
        onPostMenuRequested(pageId, postId, postInteractionData, anchor)
    }

    /** A post card's menu tap goes to the screen's post menu (PostMenuHost or PostMenuListener), with the card's post and times. */
    override fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {
        val createdAt = postMenuData.createdAt ?: return
        val menuData = PostMenuData(postMenuData.id, postMenuData.name, "", createdAt = createdAt, updatedAt = postMenuData.updatedAt)
        (this as? PostMenuHost)?.onPostOptionsClicked(anchor, menuData, postInteractionData)
        (this as? PostMenuListener)?.onPostMenuClicked(anchor, menuData, postInteractionData)
    }

    // A post card's other taps, where the post lists send them.
    override fun onPostDetailClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) = PostDetailActivity.start(this, postId)

    override fun onPageClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.openPage(this, pageId, postId, postContext(postInteractionData))
    }

    override fun onPostEditClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {}

    override fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData) {
        router?.openPostResource(this, postId, postResource, postContext(postInteractionData))
    }

    override fun onCommentsClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.openPostComments(this, pageId, postId, postContext(postInteractionData))
    }

    override fun onFileClicked(file: PostFile.Item, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.openFile(this, file, pageId, postId, postContext(postInteractionData))
    }

    override fun onImageClicked(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.openImage(this, image, allImages, pageId, postId, postContext(postInteractionData))
    }

    override fun onExpandToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        router?.logExpand(pageId, postId, postContext(postInteractionData))
    }

    override fun onLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) {
        router?.openLink(this, pageId, postId, postContext(postInteractionData), url)
    }

    open fun onPostMenuRequested(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        router?.logReactionTap(pageId, postId, postContext(postInteractionData))
    }

    /** A post card's reaction taps (through its adapter's reaction listener). */
    override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionAdded(pageId, postId, reactionType, it) }
    }

    override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionRemoved(pageId, postId, reactionType, it) }
    }

    /** The reaction taps under the names the post lists report them by. */
    fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) =
        onReactionAdded(pageId, postId, reactionType, postInteractionData)

    open fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        router?.logReaction(pageId, postId, postContext(postInteractionData))
    }

    fun onLikeToggled(liked: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onPostLikeChanged(liked, pageId, postId, postInteractionData)

    /** Sends the user to log in. */
    fun showLogin(activity: android.app.Activity) = com.evtevan.cities.CitiesApplication.instance.openLogin()

    /** Says why an action needs an account; confirming it goes on to log in. */
    fun showLoginPrompt(activity: android.app.Activity, cancelable: Boolean, title: String, message: String) {
        android.app.AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { _, _ -> showLogin(activity) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The share steps go where the other post screens send them. */
    fun onNavigate(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(this, event.id)
            is NavigationEvent.EventInterest -> return
            is NavigationEvent.ToItem -> return PostDetailActivity.start(this, event.itemId)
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
