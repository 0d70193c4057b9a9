package media

/** The shareable that the share screens hand to their listeners, under the name the share dialog imports. */
typealias MediaShareable = app.media.Shareable
