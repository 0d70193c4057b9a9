package feed.model

import app.media.ReactionType

/** A copy of the item with the user's like set or taken away. */
fun Builder.copy(isLiked: Boolean): Builder =
    if (isLiked) withStartTime(ReactionType.LIKE) else withEndTime(ReactionType.LIKE)

/** A copy of the generic resource post with its page connection changed. */
fun AbstractState.copy(connectedWithPage: Boolean): Builder = AbstractState.copy(
    this, null, connectedWithPage, false, false, false, null, null, null, false, false, null,
    // every flag but the one of active (2) keeps the instance's own value
    0x7FF and 2.inv(), null
)
