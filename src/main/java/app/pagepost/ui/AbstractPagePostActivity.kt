package app.pagepost.ui

import androidx.activity.result.contract.ActivityResultContracts
import callbacks.ItemCallbacks
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.content.ExternalNews
import app.content.PostFile
import app.content.PostInteractionData
import app.content.StatusHolder
import app.extensions.getContextOrNull
import app.feed.Action
import app.feed.NavigationEvent
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.events.PostCreationCaller
import app.content.PostCategory
import app.media.Shareable
import app.shortcuts.ShortcutMode
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import feed.model.Timestamped
import reactions.ReactionListHost
import app.imaging.ReactionEvent
import reactionstate.ReactionUpdate
import reactions.ReactionListener
import interest.ItemClickListener
import app.feed.impression.ImpressionTracker
import app.image.ImageV2
import app.insights.StatEvent
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.navigation2.ExternalNewsListNavigator
import app.navigation2.ExternalNewsNavigator
import app.navigation2.FeedScreenNavigator
import app.navigation2.PostNavigator
import app.theme.ThemeColors
import app.logging.LogFileManager
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import contracts.ReportingView
import contracts.StatusView
import contracts.TitleView
import feed.model.Locality
import feed.post.ActionHandler
import feed.post.MessageListener
import feed.post.PostCreationHelper
import feed.post.PostResultHandler
import feed.post.ResultCallback
import reactions.PageEventCallbacks
import reactions.ReactionCallbacks
import reactions.dispatchEvent

/**
 * Base for screens that show page posts. It turns each feed, reaction and external-news callback
 * into a navigator call. Both result launchers are field initializers because AndroidX requires
 * registration before the activity is created, and registering later throws.
 */
abstract class AbstractPagePostActivity : CitiesBaseActivity(), ReportingView, ResultCallback<Any>, ActionHandler, PostCreationCaller, ItemClickListener, ReactionListener,
    MessageListener, ItemCallbacks, StatusView, ReactionCallbacks, PageEventCallbacks, TitleView {
    /**
     * The five navigators below are lateinit. Each must be assigned before its first callback
     * arrives, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var externalNewsInteractor: ExternalNewsNavigator

    lateinit var viewAllInteractor: ExternalNewsListNavigator

    lateinit var postContextParcelMapper: InteractionItemMapper

    lateinit var postInteractor: PostNavigator

    lateinit var postCreationInteractor: FeedScreenNavigator

    /**
     * Every post callback converts its PostInteractionData with this value, so each subclass
     * decides which screen the navigation and logging are attributed to.
     */
    abstract val postInteractionMapper: StatEvent.Screen

    // Exposed through getMenu(); results go to onFirstResult
    private val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onFirstResult(result)
    }
    // Passed to the post editor; results go to onSecondResult
    open val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSecondResult(result)
    }

    /**
     * The editor reports back through secondResultLauncher, so its result is handled in
     * onSecondResult, not onFirstResult.
     */
    override fun onPostEditClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openPostEditor(this, pageId, postId, postInteractionData.toState(postInteractionMapper), secondResultLauncher)
    }

    /**
     * Only logs the tap; no screen is opened.
     */
    override fun onReactionTap(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        postInteractor.logReactionTap(pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun onSuccess(caller: Any) {
        postCreationInteractor.onSuccess(caller)
    }

    override fun showTitle(pageId: String) {
        viewAllInteractor.openPage(this, pageId)
    }

    override fun showReportDetails(title: String?, externalNewsId: String, externalNewsType: Locality) {
        externalNewsInteractor.openDuplicateExternalNews(this, title, externalNewsId, externalNewsType)
    }

    override fun onPostDetailClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openPostDetail(this, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun showSubtitle(cityId: String) {
        viewAllInteractor.openRegionalExternalNews(this, cityId)
    }

    override fun onPageClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openPage(this, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData) {
        postInteractor.openPostResource(this, postId, postResource, postInteractionData.toState(postInteractionMapper))
    }

    override fun onConfirm(caller: Any, confirmed: Boolean, pageId: String, postId: String) {
        postCreationInteractor.onConfirm(caller, confirmed, pageId, postId)
    }

    override fun onCommentsClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openPostComments(this, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        postInteractor.logShare(this, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    /**
     * A null launcher is passed on unchanged. Passing the one from getMenu routes the result to
     * onFirstResult.
     */
    open fun observeResult(caller: Any?, pageId: String?, launcher: ActivityResultLauncher<Intent>?) {
        PostCreationHelper.openPostCreation(this, caller, pageId, launcher)
    }

    override fun onFileClicked(file: PostFile.Item, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openFile(this, file, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun showHint(cityId: String) {
        viewAllInteractor.openLocalExternalNews(this, cityId)
    }

    override fun showReportError(externalNews: ExternalNews) {
        externalNewsInteractor.openExternalNewsLink(this, externalNews)
    }

    override fun onImageClicked(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.openImage(this, image, allImages, pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun showStatus(pageId: String) {
        // With no available context, nothing is launched and the call is dropped.
        this.getContextOrNull()?.let { PageDetailActivityV2.start(it, pageId) }
    }

    override fun onExpandToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postInteractor.logExpand(pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    /**
     * Both ids may be null; they reach validatePostIds without a check here.
     */
    override fun onMessage(pageId: String?, postId: String?) {
        PostResultHandler.validatePostIds(this, pageId, postId)
    }

    /**
     * Receives results from the launcher returned by getMenu. A null result is handed to the
     * helper as is.
     */
    open fun onFirstResult(result: ActivityResult?) {
        PostCreationHelper.handlePostResult(this, result)
    }

    /**
     * Receives results from the editor opened in onPostEditClicked.
     */
    open fun onSecondResult(result: ActivityResult?) {
        PostResultHandler.handlePostResult(this, result)
    }

    /**
     * Open so a subclass can handle the action itself. By default even a null action is
     * dispatched.
     */
    open fun handlePageEvent(action: Action?) {
        dispatchEvent(action)
    }

    /**
     * Always the same instance, registered once during construction.
     */
    override fun getMenu(): ActivityResultLauncher<Intent> {
        return firstResultLauncher
    }

    override fun showReportTitle(cityId: String) {
        externalNewsInteractor.openRegionalExternalNews(this, cityId)
    }

    override fun onLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) {
        postInteractor.openLink(this, pageId, postId, postInteractionData.toState(postInteractionMapper), url)
    }

    override fun onReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        postInteractor.logReaction(pageId, postId, postInteractionData.toState(postInteractionMapper))
    }

    override fun showReportMessage(cityId: String) {
        externalNewsInteractor.openLocalExternalNews(this, cityId)
    }

    /** The window's colours, set once the content view is in place. */
    open fun applyWindowColors() {}

    /** A screen with a list of posts starts tracking which of them are seen here. */
    open fun setupImpressionTracking() = bindFeedItems()

    /** The screen's list binds its impression tracker here, once its views exist. */
    open fun bindFeedItems() {}

    /** The object post creation reports back to: the screen itself unless it names another. */
    open val callbackTarget: Any
        get() = this

    /** The list whose post cards take the reaction changes; a screen names it here or as reactionListHost. */
    open val postsDelegate: ReactionListHost
        get() = reactionListHost

    override val reactionListHost: ReactionListHost
        get() = postsDelegate

    /** The toolbar and the loading animator are set up once the content view is in place. */
    open fun setupToolbarAndLoader(savedInstanceState: Bundle?) {}

    override fun setupToolbar(savedInstanceState: Bundle?) {
        super.setupToolbar(savedInstanceState)
        setupToolbarAndLoader(savedInstanceState)
    }

    /**
     * The post card hooks: a reaction put on or taken off, a post's text expanded or collapsed. A
     * card's reaction is logged in onReaction; a screen tells its view model.
     */
    open fun onReactionApplied(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {}

    open fun onReactionAdded(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) =
        onReactionApplied(pageId, postId, reactionType, postInteractionData)

    open fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {}

    open fun onPostContentToggled(flag: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {}

    /** An item is to be shared: the user picks the page to post it on. */
    open fun onPageSelectionRequested(shareable: Shareable) = handleDialog(ShareAction.ShareOption.PageSelection(shareable))

    /** An item is to be shared as a new post of the page. */
    open fun onCreatePostClicked(shareable: Shareable, pageId: String) = handleDialog(ShareAction.CreateResourcePost(pageId, shareable))

    /** A post category was picked on a card. */
    open fun onCategorySelected(category: PostCategory) {}

    override fun onPostCategoryClicked(category: PostCategory) = onCategorySelected(category)

    /** An event card's interest was toggled. */
    open fun onInterestToggled(entityId: String, interested: Boolean) {}

    /** An event's interest control was tapped; interested is 1 when the user was interested before. */
    override fun onContentClicked(eventId: String, interested: Int) = onInterestToggled(eventId, interested == 0)

    /** A reaction picked on a post card. */
    override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionAdded(pageId, postId, reactionType, it) }
    }

    override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionRemoved(pageId, postId, reactionType, it) }
    }

    /** A post card's menu was asked for. */
    open fun onPostMenuRequested(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {}

    override fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) =
        onPostMenuRequested(anchor, postMenuData, postInteractionData)

    /** The shortcut section switched between its own shortcuts and all of them. */
    open fun onModeChanged(type: ShortcutMode) {}

    /** The reactions recorded by post id (PostEventBus) are handed on as settled updates, then cleared. */
    protected suspend fun MutableMap<String, ReactionEvent>.consumeMap(action: suspend (Map<String, ReactionUpdate>) -> Unit) {
        if (isEmpty()) return
        val updates = mapValues { (_, event) ->
            when (event) {
                is ReactionEvent.Apply -> ReactionUpdate.Applied(event.reactionType)
                is ReactionEvent.Remove -> ReactionUpdate.Removed(event.reactionType)
            }
        }
        clear()
        action(updates)
    }

    /** Reactions settled elsewhere show on the post cards, without animation. */
    open fun handleReactionsUpdated(reactions: Map<String, ReactionUpdate>) {
        reactions.forEach { (postId, update) ->
            when (update) {
                is ReactionUpdate.Applied -> postsDelegate.onReactionApplied(postId, update.reactionType, false)
                is ReactionUpdate.Removed -> postsDelegate.onReactionRemoved(postId, update.reactionType, false)
            }
        }
    }

    /** A share step: the share options, the page selection or a new post about the item. */
    open fun handleDialog(event: ShareAction) = FeedEventRouter.route(this, event)

    /** A navigation step of the feed: a share step, or a post's detail. */
    open fun handleNavigation(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(this, event.id)
            is NavigationEvent.ToItem -> return PostDetailActivity.start(this, event.itemId)
            is NavigationEvent.EventInterest -> return
        }
        handleDialog(action)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applyWindowColors()
        setupImpressionTracking()
    }

    /** Where the seen posts are logged. */
    fun impressionCollector(): LogFileManager = logFileManager

    /** [attachImpressionTracker] under the name the page screens call. */
    fun setImpressionTracker(tracker: ImpressionTracker) = attachImpressionTracker(tracker)

    /** The toolbar's content colours over the collapsed bar and over the expanded banner image. */
    fun toolbarColors(): ToolbarColors = ToolbarColors(themeColors)

    class ToolbarColors(private val theme: ThemeColors) {
        fun contentColor(): Int = theme.textColor

        fun expandedContentColor(): Int = theme.onPrimaryColor
    }
}
