/*
 * Runs the user post reactions use case for own posts.
 */
package app.event

import app.model.ownership.OwnershipState

internal suspend fun FeedViewModel.loadStepFour() =
    userPostReactions.execute(OwnershipState.Variant.Own.OWN)
