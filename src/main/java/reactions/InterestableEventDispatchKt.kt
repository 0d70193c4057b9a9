/*
 * Routes reaction UI actions to the reaction list host, which rewrites the listing items bound to
 * the reacted entity.
 */
package reactions

import app.feed.Action
import app.feed.AppliedReaction2
import app.feed.ApplyingReaction2
import app.feed.FailedReaction2
import app.feed.RemovedReaction2
import app.feed.RemovingReaction2

interface PageEventCallbacks {

  val reactionListHost: ReactionListHost
}

/**
 * A null action, or any action other than the five reaction types, falls through the when and does
 * nothing.
 */
fun PageEventCallbacks.dispatchEvent(interestableUiEvent : Action?) {
  when (interestableUiEvent) {
    is AppliedReaction2 -> this.reactionListHost.onReactionApplied(interestableUiEvent.reactableEntityId, interestableUiEvent.reactionType, interestableUiEvent.animated)
    is ApplyingReaction2 -> this.reactionListHost.onReactionApplying(interestableUiEvent.reactableEntityId, interestableUiEvent.reactionType)
    is FailedReaction2 -> {
        // On failure, matching items get the type's flag set to false and the type removed from
        // their reactions, and the change is pushed as a plain UPDATE.
        this.reactionListHost.updateReactionAll(interestableUiEvent.reactableEntityId, interestableUiEvent.reactionType, animated = false)
    }
    is RemovedReaction2 -> this.reactionListHost.onReactionRemoved(interestableUiEvent.reactableEntityId, interestableUiEvent.reactionType, interestableUiEvent.animated)
    is RemovingReaction2 -> this.reactionListHost.onReactionRemoving(interestableUiEvent.reactableEntityId, interestableUiEvent.reactionType)
  }
}
