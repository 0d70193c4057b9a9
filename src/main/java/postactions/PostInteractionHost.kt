package postactions

import postfilter.FeedHeader
import postfilter.PostItem
import posts.PostsAction

/** The list that shows a feed's posts: the screen hands it each new batch with its header. */
interface PostInteractionHost {
    fun submitPosts(posts: List<PostItem>, header: FeedHeader?)

    /** Shows the result of a reaction or like at once, before the server confirms it. */
    fun applyAction(action: PostsAction)
}
