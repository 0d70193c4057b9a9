package app.feed

/** The city feed's name for reacting to a post: the same action as [ApplyReaction]. */
typealias ReactToPost = ApplyReaction
