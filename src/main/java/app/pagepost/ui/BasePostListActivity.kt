package app.pagepost.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModel
import app.content.PostCategory
import app.content.PostFile
import app.content.PostInteractionData
import app.content.StatusHolder
import app.feed.ItemListener
import app.feed.NavigationEvent
import app.feed.ShareAction
import app.feed.events.FeedEventRouter
import app.feed.events.PostCreationCaller
import app.image.ImageV2
import app.insights.StatEvent
import app.mapping4.InteractionItemMapper
import app.media.ReactionType
import app.media.Shareable
import app.model.permission.UserConnection
import app.navigation2.FeedScreenNavigator
import app.navigation2.PostNavigator
import callbacks.EventListCallbacks
import callbacks.ItemCallbacks
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import feed.model.Timestamped
import feed.post.PostCreationHelper
import interest.ItemClickListener
import reactions.ReactionListHost
import reactions.ReactionListener

/**
 * Base of a list of posts (the user's liked posts): it runs the same setup as CitiesBaseActivity,
 * then sets up the toolbar and loader and binds the impression tracker. The post cards' taps come
 * in here; opening a page, comments, a file, an image, a link, a resource or the editor goes
 * through the post navigator, which logs each under the screen's feed type, and the taps that the
 * screen's view model handles (a post, its menu, reactions, expanding, sharing, interest) go to the
 * screen's hooks.
 */
abstract class BasePostListActivity : CitiesBaseActivity(), ItemCallbacks, ItemClickListener, ReactionListener,
    PostCreationCaller, EventListCallbacks, ItemListener {

    lateinit var postNavigator: PostNavigator

    /** Turns a post's statistics context into the parcel the post menu takes. */
    lateinit var postContextMapper: InteractionItemMapper

    private val postCreationNavigator = FeedScreenNavigator()


    /** Post creation (sharing an item as a new post) reports the created post back here. */
    private val postCreationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            PostCreationHelper.handlePostResult(this, result)
        }

    /** The post editor reports back here; a saved post is a post event. */
    private val postEditLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) onPostEvent()
        }

    /** The object the screen's callbacks synchronise on. */
    open val lock: Any
        get() = this

    /** The screen's view model (the JVM getter name of [viewModel] is taken). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("postListViewModel")
    open fun getViewModel(): ViewModel? = viewModel

    /** The screen the post interactions and impressions are logged under. */
    abstract fun getFeedType(): StatEvent.Screen

    /** The list whose post cards show the reaction changes. */
    abstract fun getPostsDelegate(): ReactionListHost

    private fun postContext(postInteractionData: PostInteractionData) = postInteractionData.toState(getFeedType())

    /** The toolbar, the empty view and the loader are set up once the list is. */
    open fun setupToolbarAndLoader(savedInstanceState: Bundle?) {}

    override fun setupLoadingAnimator(savedInstanceState: Bundle?) = setupToolbarAndLoader(savedInstanceState)

    /** The list's views exist: the screen binds its impression tracker here. */
    open fun onBindFeedItems() {}

    override fun onViewReady(savedInstanceState: Bundle?) = onBindFeedItems()

    /** A post was changed elsewhere (in the editor); the screen brings its list up to date. */
    open fun onPostEvent() {}

    /** The reactions still being sent, by post id, show as pending on the list's rows. */
    fun onReactionsChanged(reactions: Map<String, ReactionType>) = reactions.forEach { (postId, reactionType) ->
        getPostsDelegate().onReactionApplying(postId, reactionType)
    }

    /** A navigation step of the list: a share step, or a post's detail. */
    open fun onNavigationEvent(event: NavigationEvent) {
        val action = when (event) {
            is NavigationEvent.Share -> ShareAction.ShareOption.Share(event.anchor, false, event.shareable)
            is NavigationEvent.PostCreation.PageSelection -> ShareAction.ShareOption.PageSelection(event.shareable)
            is NavigationEvent.PostCreation.CreateResourcePost -> ShareAction.CreateResourcePost(event.entityId, event.shareable)
            is NavigationEvent.ToDetail -> return PostDetailActivity.start(this, event.id)
            is NavigationEvent.ToItem -> return PostDetailActivity.start(this, event.itemId)
            is NavigationEvent.EventInterest -> return
        }
        handleFeedAction(action)
    }

    /** A share step: the share options, the page selection or a new post about the item. */
    open fun handleFeedAction(event: ShareAction) = FeedEventRouter.route(this, event)

    /** A post card was tapped; the screen opens it. */
    open fun onPostClicked(pageId: String, postId: String) {}

    /** A post card's menu was asked for. */
    open fun onMore(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) {}

    /** A post category was picked on a card. */
    open fun onDetailClicked(category: PostCategory) {}

    /** An item is to be shared as a new post of the page. */
    open fun onClick(shareable: Shareable, pageId: String) {}

    /** An event's interest is to be set (true) or dropped (false). */
    open fun onRemoveInterest(entityId: String, interested: Boolean) {}

    /** A post's text was expanded or collapsed: it is logged; the screen also tells its view model. */
    open fun onContentToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {
        postNavigator.logExpand(pageId, postId, postContext(postInteractionData))
    }

    /** A reaction was put on a post card: it is logged; the screen also tells its view model. */
    open fun onReactionAdded(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        postNavigator.logReaction(pageId, postId, postContext(postInteractionData))
    }

    /** A reaction was taken off a post card: it is logged; the screen also tells its view model. */
    open fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {
        postNavigator.logReaction(pageId, postId, postContext(postInteractionData))
    }

    /** A post's share button was tapped at anchor: it is logged; the screen opens the share options. */
    open fun onPostCreated(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {
        postNavigator.logShare(this, pageId, postId, postContext(postInteractionData))
    }

    override fun onPostDetailClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onPostClicked(pageId, postId)

    override fun onPageClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        postNavigator.openPage(this, pageId, postId, postContext(postInteractionData))

    override fun onPostEditClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        postNavigator.openPostEditor(this, pageId, postId, postContext(postInteractionData), postEditLauncher)

    override fun onPostResourceClicked(postId: String, postResource: StatusHolder, postInteractionData: PostInteractionData) =
        postNavigator.openPostResource(this, postId, postResource, postContext(postInteractionData))

    override fun onCommentsClicked(pageId: String, postId: String, postInteractionData: PostInteractionData) =
        postNavigator.openPostComments(this, pageId, postId, postContext(postInteractionData))

    override fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) =
        onPostCreated(pageId, postId, postInteractionData, anchor)

    override fun onFileClicked(file: PostFile.Item, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        postNavigator.openFile(this, file, pageId, postId, postContext(postInteractionData))

    override fun onImageClicked(image: ImageV2, allImages: List<ImageV2>, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        postNavigator.openImage(this, image, allImages, pageId, postId, postContext(postInteractionData))

    override fun onExpandToggled(expanded: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) =
        onContentToggled(expanded, pageId, postId, postInteractionData)

    override fun onLinkClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, url: String) =
        postNavigator.openLink(this, pageId, postId, postContext(postInteractionData), url)

    override fun onPostMenuClicked(anchor: View, postMenuData: Timestamped, postInteractionData: PostInteractionData) =
        onMore(anchor, postMenuData, postInteractionData)

    override fun onPostCategoryClicked(category: PostCategory) = onDetailClicked(category)

    /** An event's interest control was tapped; interested is 1 when the user was interested before. */
    override fun onContentClicked(eventId: String, interested: Int) = onRemoveInterest(eventId, interested == 0)

    override fun onShareToPage(shareable: Shareable, pageId: String) = onClick(shareable, pageId)

    override fun addReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionAdded(pageId, postId, reactionType, it) }
    }

    override fun removeReaction(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData?) {
        postInteractionData?.let { onReactionRemoved(pageId, postId, reactionType, it) }
    }

    override val resultLauncher
        get() = postCreationLauncher

    override fun getMenu() = postCreationLauncher

    /** A post was created from this list: the publishing step for it follows. */
    override fun onPostCreated(pageId: String, postId: String) = onConfirm(this, false, pageId, postId)

    override fun onSuccess(caller: Any) = postCreationNavigator.onSuccess(caller)

    override fun onConfirm(caller: Any, cancelable: Boolean, pageId: String, postId: String) =
        postCreationNavigator.onConfirm(caller, cancelable, pageId, postId)

    /** The list has no connection rows, so there is nothing to open for one. */
    override fun onItemClick(item: UserConnection) {}

    override fun onItemLongClick(item: UserConnection) {}
}
