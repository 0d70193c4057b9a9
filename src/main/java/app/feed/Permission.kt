package app.feed

/** An entry of a loaded list whose kind the event does not fix (categories, permissions). */
typealias Permission = Any
