package app.imaging

import app.jobs.ViewStateController
import app.media.ReactionType

/**
 * A view model over posts with a state of type [S]: it keeps the reactions it has sent and not yet
 * seen answered (pending) and those answered (completed), keyed by post id, and hands a changed
 * state on through [resetState].
 */
interface PostListener<S> : ViewStateController<S> {

    val pendingReactions: MutableMap<String, ReactionType>

    val completedReactions: MutableMap<String, ReactionType>

    /** Hands the current state on to the collectors. */
    fun resetState()

    override fun reset() = resetState()
}
