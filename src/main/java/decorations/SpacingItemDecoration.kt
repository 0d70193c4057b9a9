package decorations

/** The list spacing (edges per side, first and last item) under the name the post list uses. */
typealias SpacingItemDecoration = app.decoration2.LinearSpacingDecoration
