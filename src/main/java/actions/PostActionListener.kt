package actions

import android.view.View
import app.content.PostInteractionData
import app.media.ReactionType
import app.media.Shareable

/** What the user does on the posts of a feed: share, like, react, open. A screen overrides those it handles. */
interface PostActionListener {

    fun onShareClicked(pageId: String, postId: String, postInteractionData: PostInteractionData, anchor: View) {}

    fun onLikeToggled(like: Boolean, pageId: String, postId: String, postInteractionData: PostInteractionData) {}

    fun onReactionSelected(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {}

    fun onReactionChanged(pageId: String, postId: String, reactionType: ReactionType, postInteractionData: PostInteractionData) {}

    fun onOpenPost(pageId: String, postId: String) {}

    fun onShare(shareable: Shareable) {}

    fun onShareAsPage(shareable: Shareable, pageId: String) {}
}
