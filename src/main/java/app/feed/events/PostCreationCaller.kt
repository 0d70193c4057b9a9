package app.feed.events

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import feed.post.ActionHandler
import mapper.StateMapper

/**
 * A screen that opens post creation (the editor, page selection, sharing) and gets the created
 * post back through its result launcher.
 */
interface PostCreationCaller : ActionHandler {
    val resultLauncher: ActivityResultLauncher<Intent>

    /** The editor's result comes back as the page and post it created. */
    override fun onAction(type: String, message: String) = onPostCreated(type, message)

    override fun getMenu(): ActivityResultLauncher<Intent> = resultLauncher

    val shareableMapper: StateMapper

    /** A post was created on the page; a screen overrides this or onPostClick, which name one callback. */
    fun onPostCreated(pageId: String, postId: String): Unit = onPostClick(pageId, postId)

    fun onPostClick(pageId: String, postId: String): Unit = onPostCreated(pageId, postId)

    fun handleCaller(caller: Any)

    fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String)

    /** handleCaller and openPostCreation under the names the album screen calls them by. */
    fun onSuccess(caller: Any) = handleCaller(caller)

    fun onConfirm(caller: Any, cancelable: Boolean, pageId: String, postId: String) =
        openPostCreation(caller, cancelable, pageId, postId)
}
