package navigation

import app.media.ReactionType

/** The list of a feed screen that shows reactions given on its posts at once. */
interface ItemEventHandler {
    /** Reactions by post id; each replaces the reaction shown on that post (null: none). */
    fun applyReactions(reactions: Map<String, ReactionType?>)
}
