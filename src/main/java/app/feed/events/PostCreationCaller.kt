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

    fun onPostCreated(pageId: String, postId: String)

    fun handleCaller(caller: Any)

    fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String)
}
