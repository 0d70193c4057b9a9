/*
 * Opens the post-content screen for a page and reads the result that screen returns.
 * openPostCreation starts PostContentActivity through an ActivityResultLauncher. handlePostResult
 * takes a returned ActivityResult and passes its page and post ids to the ActionHandler.
 */
package feed.post

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import app.extensions.getContextOrNull
import com.evtevan.v2.features.feed.ui.screens.PostContentActivity

object PostCreationHelper {

fun openPostCreation(handler: ActionHandler, caller: Any?, pageId: String?, postCreationListener: ActivityResultLauncher<Intent>?) {
    val context = caller?.getContextOrNull()

    // Nothing is launched if the caller gives no context, or if pageId or the launcher is null.
    if (context != null && pageId != null && postCreationListener != null) {
        PostContentActivity.start(
            context,
            pageId,
            postCreationListener,
            null,
            null
        )
    }
}

fun handlePostResult(handler: ActionHandler, result: ActivityResult?) {
    // Only RESULT_OK is read, so a null or cancelled result calls nothing.
    if (result?.resultCode == Activity.RESULT_OK) {
        val pageId = result.data?.getStringExtra("page_id")
        val postId = result.data?.getStringExtra("post_id")
        // Both extras must be present, or onAction is not called.
        if (pageId != null && postId != null) {
            handler.onAction(pageId, postId)
        }
    }
}
}
