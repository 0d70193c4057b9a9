package removal

import events.PostRemovalEvent
import postremoval.RemovablePosts

/** A screen whose list loses the posts that were deleted or hidden. */
interface PostRemovalHandler {
    val removablePosts: RemovablePosts
}

fun PostRemovalHandler.dispatchRemovalEvent(event: PostRemovalEvent) {
    removablePosts.removePost(event.postId())
}
