package app.imaging

import app.jobs.ViewStateController
import app.media.ReactionType
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A view model over posts with a state of type [S]: it keeps the reactions it has sent and not yet
 * seen answered (pending) and those answered (completed), keyed by post id, and hands a changed
 * state on through [resetState].
 */
interface PostListener<S> : ViewStateController<S> {

    val pendingReactions: MutableMap<String, ReactionType>

    /** The answered reactions, the last one per post id, as the screen observes them. */
    val completedReactions: MutableStateFlow<Map<String, ReactionEvent>>

    /** Hands the current state on to the collectors. */
    fun resetState()

    override fun reset() = resetState()
}
