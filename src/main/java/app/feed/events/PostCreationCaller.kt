package app.feed.events

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.feed.ShareAction
import app.media.Shareable
import feed.post.ActionHandler
import feed.post.LinkListener
import feed.post.NavigationListener
import mapper.StateMapper

/**
 * A screen that opens post creation (the editor, page selection, sharing) and gets the created
 * post back through its result launcher.
 */
interface PostCreationCaller : ActionHandler, NavigationListener, LinkListener {
    /** The launcher that opens post creation; a screen gives either this or getMenu, which name one launcher. */
    val resultLauncher: ActivityResultLauncher<Intent> get() = getMenu()

    /** The editor's result comes back as the page and post it created. */
    override fun onAction(type: String, message: String) = onPostCreated(type, message)

    override fun getMenu(): ActivityResultLauncher<Intent> = resultLauncher

    fun postCreationLauncher(): ActivityResultLauncher<Intent> = getMenu()

    val shareableMapper: StateMapper

    /** A post was created on the page; a screen overrides this or onPostClick, which name one callback. */
    fun onPostCreated(pageId: String, postId: String): Unit = onPostClick(pageId, postId)

    fun onPostClick(pageId: String, postId: String): Unit = onPostCreated(pageId, postId)

    fun handleCaller(caller: Any): Unit = onSuccess(caller)

    fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String): Unit =
        onConfirm(caller, free, pageId, postId)

    /** handleCaller and openPostCreation under the names the album and page screens call them by; a screen overrides one of each pair. */
    fun onSuccess(caller: Any): Unit = handleCaller(caller)

    fun onConfirm(caller: Any, cancelable: Boolean, pageId: String, postId: String): Unit =
        openPostCreation(caller, cancelable, pageId, postId)

    /** The share dialog's "post on my page": the user picks one of the pages they may post on. */
    override fun onNavigate(shareable: Shareable) = FeedEventRouter.route(this, ShareAction.ShareOption.PageSelection(shareable))

    /** A page picked to share the item on: the editor opens with the item for a new post of that page. */
    override fun onLink(shareable: Shareable, key: String) = FeedEventRouter.route(this, ShareAction.CreateResourcePost(key, shareable))

    /** The same, with this screen as the caller. */
    fun onSuccess(): Unit = onSuccess(this)

    fun onConfirm(cancelable: Boolean, pageId: String, postId: String): Unit = onConfirm(this, cancelable, pageId, postId)
}
