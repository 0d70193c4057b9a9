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
abstract class AbstractPagePostActivity : CitiesBaseActivity(), ReportingView, ResultCallback<Any>, ActionHandler,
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

    private var impressionTracker: ImpressionTracker? = null

    /** The window's colours, set once the content view is in place. */
    open fun applyWindowColors() {}

    /** A screen with a list of posts starts tracking which of them are seen here. */
    open fun setupImpressionTracking() {}

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applyWindowColors()
        setupImpressionTracking()
    }

    /** Where the seen posts are logged. */
    fun impressionCollector(): LogFileManager = logFileManager

    /** Tracks the posts seen from now on, in place of the previous tracker. */
    fun setImpressionTracker(tracker: ImpressionTracker) {
        impressionTracker?.release()
        impressionTracker = tracker
    }

    override fun onResume() {
        super.onResume()
        impressionTracker?.resume()
    }

    override fun onPause() {
        impressionTracker?.flushVisible()
        super.onPause()
    }

    override fun onDestroy() {
        impressionTracker?.release()
        super.onDestroy()
    }

    /** The toolbar's content colours over the collapsed bar and over the expanded banner image. */
    fun toolbarColors(): ToolbarColors = ToolbarColors(themeColors)

    class ToolbarColors(private val theme: ThemeColors) {
        fun contentColor(): Int = theme.textColor

        fun expandedContentColor(): Int = theme.onPrimaryColor
    }
}
