/*
 * Callbacks for one post's reaction, like and share controls; each names the post by its page and
 * post ids and passes the PostInteractionData of the interaction.
 */
package postactions

import android.view.View
import app.content.PostInteractionData
import app.media.ReactionType

/** Told of the taps on a post's reactions, like and share buttons. */
interface PostInteractionListener {
    fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)

    fun onReactionRemoved(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData)

    fun onLikeToggled(liked: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData)

    /**
     * Unlike the other callbacks, the share tap also gets the tapped view as anchor.
     */
    fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View)
}
