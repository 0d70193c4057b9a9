package interactions

import androidx.fragment.app.Fragment
import com.evtevan.v2.features.feed.ui.screens.PostDetailActivity
import events.PostInteractionEvent

/** A screen whose posts changed elsewhere get the changes on its postUpdateTarget. */
interface PostUpdateHandler {
    val postUpdateTarget: PostUpdateTarget
}

/** Each changed post, by id, goes to the screen's list. */
fun PostUpdateHandler.dispatchPostUpdates(updatedPosts: Map<String, *>) {
    updatedPosts.forEach { (postId, update) -> postUpdateTarget.updatePost(postId, update) }
}

/** A changed post goes to the screen's list; an opened one opens its detail screen. */
fun PostUpdateHandler.dispatchPostEvent(event: PostInteractionEvent) {
    when (event) {
        is PostInteractionEvent.PostUpdated -> postUpdateTarget.updatePost(event.postId(), event.update())
        is PostInteractionEvent.OpenPost -> (this as? Fragment)?.context?.let { PostDetailActivity.start(it, event.postId()) }
    }
}
