package reactions

/** The posts that the signed-in user reacted to, as a screen state holds them. */
typealias ScaleAwareModel = app.content.UserPostReactions
