/*
 * Reads a returned ActivityResult and, only when it is RESULT_OK and carries both page_id and
 * post_id string extras, passes them to a MessageListener.
 */
package feed.post

import android.app.Activity
import androidx.activity.result.ActivityResult

object PostResultHandler {

fun handlePostResult(listener: MessageListener, result: ActivityResult?) {
    if (result?.resultCode == Activity.RESULT_OK) {
        val pageId = result.data?.getStringExtra("page_id")
        val postId = result.data?.getStringExtra("post_id")
        if (pageId != null && postId != null) {
            listener.onMessage(pageId, postId)
        }
    }
}

fun validatePostIds(listener: MessageListener, pageId: String?, postId: String?) {
    // Does nothing by default.
}
}
