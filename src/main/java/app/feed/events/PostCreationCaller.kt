package app.feed.events

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import mapper.StateMapper

/**
 * A screen that opens post creation (the editor, page selection, sharing) and gets the created
 * post back through its result launcher.
 */
interface PostCreationCaller {
    val resultLauncher: ActivityResultLauncher<Intent>

    val shareableMapper: StateMapper

    fun onPostCreated(pageId: String, postId: String)

    fun handleCaller(caller: Any)

    fun openPostCreation(caller: Any, free: Boolean, pageId: String, postId: String)
}
