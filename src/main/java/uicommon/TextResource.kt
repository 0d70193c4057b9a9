package uicommon

/** A text given as a string resource. */
typealias TextResource = app.ui2.TextHolder
