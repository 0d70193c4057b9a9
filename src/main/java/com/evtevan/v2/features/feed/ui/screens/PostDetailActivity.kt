/*
 * Shows one feed post in a single-item list and connects that list to a view model in both
 * directions. Adapter callbacks such as reactions, shares, follows and menu taps become actions
 * passed to viewModel.dispatch. observeStateFlows collects state, map updates, post replacements
 * and one-off events, and sends each to a private handler that updates the adapter, the loading
 * animator or the empty view. binding and emptyBinding are lateinit, so createContentView must run
 * before any hook that reads them.
 */
package com.evtevan.v2.features.feed.ui.screens

import kotlinx.coroutines.flow.distinctUntilChanged

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFeedActivity
import app.pagepost.ui.wrapWithRestoreFlow
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import databinding.ActivityPostDetailBinding
import app.ui.binding.EmptyStateBinding
import dialogs.DialogHost
import errors.ErrorHelper
import app.extensions.hide
import app.extensions.observeWith
import app.extensions.readableName
import app.extensions.show
import app.injection2.SaveStateFactory
import feedevents.CommentAddedEvent
import feedevents.CountUpdateEvent
import feedevents.DialogEvent
import feedevents.EntryAddedEvent
import feedevents.LikeChangeEvent
import app.feed.NavigationEvent
import feedevents.PageChangeEvent
import feedevents.PageNavigationEvent
import app.feed.PostAction
import feedevents.PostDetailEvent
import app.feed.ShareAction
import feedevents.SharePageAction
import feedevents.ShowMenuAction
import app.media.ReactionType
import app.media.Shareable
import app.insights.StatEvent as Interaction
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import loading.ScreenLoadingAnimator
import mappers.ShareableMapper
import postactions.PostActionHandler
import postactions.PostActionHost
import postactions.PostNavigationHost
import postadapter.PostDetailAdapter
import app.content.PostCategory
import app.content.PostInteractionData
import postmenu.PostMenuHandler
import postmenu.PostMenuHost
import postmodels.FeedPost
import postmodels.PostMenuData
import postviewmodel.PostDetailState
import postviewmodel.PostDetailViewModel
import replacements.PostReplacement
import app.either.valueOrNull
import services.FeedService
import timber.log.Timber
import app.feed.impression.ImpressionTracker
import views.setDrawable

class PostDetailActivity : BaseFeedActivity(), PostActionHost, PostNavigationHost, PostMenuHost, DialogHost {

    companion object LAUNCHER {
        /**
         * Builds an explicit intent with the post id in the "id" extra, which readPostId reads
         * back later. The intent's flags are replaced only when a value is passed; otherwise the
         * defaults stay. A caller without an activity context, such as an application context,
         * needs to pass a new-task flag here for startActivity to succeed.
         */
        fun start(context: Context, postId: String, flags: Int? = null) {
            val postDetailIntent = Intent(context, PostDetailActivity::class.java).apply {
                putExtra("id", postId)
                flags?.let { flags ->
                    this.flags = flags
                }
            }
            context.startActivity(postDetailIntent)
        }
    }

    //region Dependencies

    @Inject
    lateinit var viewModelFactory: PostDetailViewModel.Factory

    @Inject
    lateinit var screenLoadingAnimator: ScreenLoadingAnimator

    @Inject
    lateinit var unusedDependency: FeedService

    @Inject
    lateinit var errorHelper: ErrorHelper

    @Inject
    override lateinit var shareableMapper: ShareableMapper

    //endregion

    lateinit var binding: ActivityPostDetailBinding

    lateinit var emptyBinding: EmptyStateBinding

    override val lock: Any = this

    /**
     * Stays null until readPostId finds an "id" string in the bundle.
     */
    private var postId: String? = null

    //region ViewModel via Delegation

    override val viewModel: PostDetailViewModel by viewModels { SaveStateFactory(viewModelFactory) }

    //endregion

    override val postInteractionMapper = Interaction.Screen.POST_DETAIL

    //region Adapter via Delegation

    private val adapter = PostDetailAdapter().apply {
        // This is a property initializer, so it runs when the activity object is constructed,
        // before any view or injected field exists. Only the listener references are stored at
        // this point.
        setPostListener(this@PostDetailActivity)
        setMenuListener(this@PostDetailActivity)
        setShareListener(this@PostDetailActivity)
    }

    /**
     * actionHandler and menuHandler are the same adapter object. The cast below requires the
     * adapter to also be a PostMenuHandler, or construction throws ClassCastException.
     */
    override val actionHandler: PostActionHandler = adapter

    override val menuHandler: PostMenuHandler = actionHandler as PostMenuHandler

    //endregion

    override fun onReactionAdded(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData,
    ) {
        // The base handling runs first. The view model then receives only the post id and the
        // reaction type, while pageId and the interaction data go only to super.
        super.onReactionAdded(pageId, postId, reactionType, postInteractionData)
        viewModel.dispatch(PostAction.AddReaction(postId, reactionType))
    }

    override fun onReactionChanged(
        pageId: String,
        postId: String,
        reactionType: ReactionType,
        postInteractionData: PostInteractionData,
    ) {
        super.onReactionChanged(pageId, postId, reactionType, postInteractionData)
        // Mirrors onReactionAdded but dispatches ChangeReaction, so the view model can tell a
        // first reaction from a switch.
        viewModel.dispatch(PostAction.ChangeReaction(postId, reactionType))
    }

    override fun onPostMenuRequested(
        pageId: String,
        postId: String,
        postInteractionData: PostInteractionData,
        anchor: View,
    ) {
        super.onPostMenuRequested(pageId, postId, postInteractionData, anchor)
        // The post id is wrapped in Shareable.ContentCache, and the anchor view travels with the
        // action so the menu can be positioned later.
        viewModel.dispatch(ShowMenuAction(anchor, Shareable.ContentCache(postId)))
    }

    override fun onPostOptionsClicked(
        anchor: View,
        postMenuData: PostMenuData,
        postInteractionData: PostInteractionData,
    ) {
        val origin = postInteractionData.toOrigin(Interaction.Screen.POST_DETAIL)
        // If the origin cannot be mapped to an interaction, valueOrNull yields null and the method
        // returns without showing the sheet.
        val interaction = interactionMapper().map(origin).valueOrNull() ?: return
        PostMenuSheet.show(
            this,
            postMenuData.pageId(),
            postMenuData.postId(),
            interaction,
            postMenuData.postType(),
            postMenuData.isEditable(),
            viewModel.currentUser().id(),
            anchor,
            postMenuData.createdAt(),
        )
    }

    override fun onCategorySelected(category: PostCategory) {
        /* LEAVE BLANK - no need. */
    }

    override fun onFragmentResult(fragment: androidx.fragment.app.DialogFragment, requestCode: Int) {
        super.onFragmentResult(fragment, requestCode)
        // A result with request code 6 closes this screen. Any other code gets only the base class
        // handling.
        when (requestCode) {
            6 -> {
                finish()
            }
        }
    }

    override fun onShare(shareable: Shareable, pageId: String) {
        // Sharing to a page carries the target pageId. onShareRequested below dispatches a plain
        // ShareAction with no page.
        viewModel.dispatch(SharePageAction(pageId, shareable))
    }

    override fun onShareRequested(shareable: Shareable) {
        viewModel.dispatch(ShareAction(shareable))
    }

    override fun onFollowChanged(entityId: String, isFollowed: Boolean) {
        viewModel.dispatch(PostAction.ChangeFollow(entityId, isFollowed))
    }

    override fun onAction(pageId: String, postId: String) {
        viewModel.dispatch(PostAction.Select(pageId, postId))
    }

    override fun setupToolbar() {
        binding.toolbar.setToolbarListener(this)
    }

    override fun setupRecyclerView(savedInstance: Bundle?) {
        binding.rvItems.run {
            // Uses a vertical linear layout. savedInstance is not read here.
            layoutManager = LinearLayoutManager(this@PostDetailActivity)
            this.adapter = this@PostDetailActivity.adapter
        }
    }

    override fun setupTracking() {
        // Impressions are recorded from scrolling of rvItems and attributed to the POST_DETAIL
        // screen.
        setScrollTracker(ImpressionTracker(binding.rvItems, logFileManager, Interaction.Screen.POST_DETAIL))
    }

    override fun setupEmptyState(savedInstance: Bundle?) {
        // The empty view is hidden but already filled with its icon and title here. Later,
        // showContentList only has to toggle visibility.
        screenLoadingAnimator.attach(binding.root)
        binding.llEmpty.hide()
        emptyBinding.iconView.setDrawable(R.drawable.il_empty_content)
        emptyBinding.titleText.setText(R.string.post_not_available)
    }

    override fun observeStateFlows() {
        lifecycleScope.launch {
            // State is collected in its own child coroutine. flowWithLifecycle pauses the upstream
            // whenever the lifecycle drops below STARTED. distinctUntilChanged, placed after it,
            // drops any state equal to the one before, so re-emitting the same state does not
            // resubmit the post.
            launch {
                viewModel.stateFlow()
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).distinctUntilChanged()
                    .wrapWithRestoreFlow(this@PostDetailActivity)
                    .collect(stateCollector)
            }

            // repeatOnLifecycle suspends this coroutine for the activity's lifetime. It starts the
            // three collectors each time STARTED is reached and cancels them when the lifecycle
            // falls below it. The state collector is launched first so this suspension does not
            // block it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.mapUpdates().observeWith { onMapChanged(it) } }
                launch { viewModel.postReplacements().observeWith { replaceAllPosts(it) } }
                launch { viewModel.eventFlow().collect(eventCollector) }
            }
        }
    }

    override fun createContentView(): View {
        // emptyBinding is bound to the llEmpty view inside the inflated layout, so both bindings
        // share one view tree.
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        emptyBinding = EmptyStateBinding.bind(binding.llEmpty)
        return binding.root
    }

    override fun injectDependencies() {
        CitiesApplication.instance().appComponent.injectPostDetail(this)
    }

    /**
     * The let block returns Unit, which is not null, so the result is true exactly when the bundle
     * exists and holds an "id" string; postId is assigned only in that case. A null bundle or a
     * missing key returns false and leaves postId unchanged.
     */
    override fun readPostId(bundle: Bundle?): Boolean =
        bundle?.getString("id")?.let { postId = it } != null

    private val stateCollector = FlowCollector<PostDetailState> { state ->
        Timber.i("""
        ----------------------------------------
        STATE CHANGE
        $state
        """.trimIndent())
        // Loading takes priority: a state that is loading and also carries a post shows only the
        // loading animation. A state with neither changes nothing on screen.
        when {
            state.isLoading() -> screenLoadingAnimator.showLoading()
            state.post() != null -> reloadContent(state.post()!!)
        }
    }

    // MARK: - Event Collectors

    private val eventCollector = FlowCollector<PostDetailEvent> { event ->
        Timber.i("""
        ----------------------------------------
        EVENT
        ${event::class.readableName()} $event
        """.trimIndent())
        // Anything matching no branch is ignored. PostLoaded goes through reloadContent, the same
        // path as a state that carries a post.
        when (event) {
            is PostDetailEvent.PostLoaded -> reloadFromEvent(event)
            is PostDetailEvent.LoadingMessage -> refreshLoading(event)
            is PostDetailEvent.Empty -> showContentList(event)
            is PostDetailEvent.Failure -> showError(event)
            is PostDetailEvent.ReactionChange -> applyReactionChange(event)
            is CommentAddedEvent -> applyCommentAdded(event)
            is PageNavigationEvent.Target.Overview -> openOverview(this@PostDetailActivity)
            is PageNavigationEvent.Target.Page -> {
                openPage(this@PostDetailActivity, false, event.pageId(), event.target())
            }
            is PageChangeEvent -> applyPageChange(event)
            is LikeChangeEvent -> applyLikeChange(event)
            is CountUpdateEvent -> applyCountUpdate(event)
            is EntryAddedEvent -> applyEntryAdded(event)
            is DialogEvent -> onDialog(event)
            is NavigationEvent -> onNavigate(event)
        }
    }

    // MARK: - Events

    private fun showError(state: PostDetailEvent.Failure) {
        // The failure event's contents are not read; a generic error is shown for this activity.
        errorHelper.showError(this)
    }

    private fun reloadFromEvent(state: PostDetailEvent.PostLoaded) {
        reloadContent(state.post())
    }

    private fun refreshLoading(state: PostDetailEvent.LoadingMessage) {
        // The loading animation is hidden before the message is shown, so the two never appear
        // together.
        screenLoadingAnimator.hideLoading()
        screenLoadingAnimator.showMessage(state.message())
    }

    private fun showContentList(state: PostDetailEvent.Empty) {
        // Items are cleared before the list is hidden, so it starts empty if it becomes visible
        // again. The loading animator is left as it is.
        adapter.clearItems()
        binding.rvItems.hide()
        binding.llEmpty.show()
    }

    // MARK: - Internal

    private fun reloadContent(post: FeedPost) {
        // Replaces the whole list with exactly this one post.
        screenLoadingAnimator.hideLoading()
        adapter.submitPosts(listOf(post))
    }

    private fun applyReactionChange(event: PostDetailEvent.ReactionChange) {
        adapter.applyReaction(event.postId(), event.reaction())
    }

    private fun applyCommentAdded(event: CommentAddedEvent) {
        adapter.applyComment(event.postId(), event.comment(), event.animate())
    }

    private fun applyPageChange(event: PageChangeEvent) {
        adapter.applyPage(event.postId(), event.page())
    }

    private fun applyLikeChange(event: LikeChangeEvent) {
        // Like changes are always applied without animation, whatever the event contains.
        adapter.applyLike(event.postId(), event.liked(), false)
    }

    private fun applyCountUpdate(event: CountUpdateEvent) {
        adapter.applyCount(event.postId(), event.count(), event.animate())
    }

    private fun applyEntryAdded(event: EntryAddedEvent) {
        adapter.applyEntry(event.postId(), event.entry())
    }

    private fun replaceAllPosts(replacementMap: Map<String, PostReplacement>) {
        // Keys are post ids, and each replacement is applied without animation, unlike the event
        // path, which passes event.animate(). For example, a Count entry under a post's id updates
        // only that post's count.
        replacementMap.forEach { (key, post) ->
            when (post) {
                is PostReplacement.Comment -> {
                    adapter.applyComment(key, post.comment(), false)
                }
                is PostReplacement.Count -> {
                    adapter.applyCount(key, post.count(), false)
                }
            }
        }
    }
}
