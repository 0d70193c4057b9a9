/*
 * Declares what the city feed screen asks of its view model. The top-level classes below still
 * belong to the sealed hierarchy because they share its package, so a when over an intent has to
 * name each of them to be exhaustive.
 */
package cityevents

import android.view.View
import app.media.ReactionType
import app.media.Shareable
import app.mycity.vhu.VHUFilterItem as FilterItem

/** What the city feed screen asks its view model to do. */
sealed interface CityDetailIntent {

    data object LoadMore : CityDetailIntent

    data object Refresh : CityDetailIntent

    /**
     * Unlike Refresh, this reloads without setting the refreshing flag first.
     */
    data object Reload : CityDetailIntent

    data class OpenPost(val pageId: String, val postId: String) : CityDetailIntent

    /**
     * A false didLike makes the view model delete the like instead of adding it.
     */
    data class PostLikeChanged(val postId: String, val didLike: Boolean) : CityDetailIntent

    data class FollowChanged(val entityId: String, val follow: Boolean) : CityDetailIntent

    data class SelectFilter(val filterItem: FilterItem) : CityDetailIntent

    /** The connect row's button: connect to the city, or leave it. */
    data class ConnectionChanged(val connect: Boolean) : CityDetailIntent
}

data class AddReaction(val postId: String, val reactionType: ReactionType) : CityDetailIntent

data class ChangeReaction(val postId: String, val reactionType: ReactionType) : CityDetailIntent

data class ShareAsPage(val pageId: String, val shareable: Shareable) : CityDetailIntent

data class Share(val shareable: Shareable) : CityDetailIntent

data class MuteEntity(val entityId: String) : CityDetailIntent

data class UnmuteEntity(val entityId: String) : CityDetailIntent

data class ShowShareOptions(val anchor: View, val shareable: Shareable) : CityDetailIntent
