package app.model

/** Which posts by date a query asks for (current, past …): the periods of the posts request. */
typealias TimeFrame = app.media.PlaylistSection
