package app.noticeboard

/** A notice category of the board, by its name. */
typealias Category = String
