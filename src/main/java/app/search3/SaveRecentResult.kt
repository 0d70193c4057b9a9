package app.search3

import app.feed3.ContentItem

/** A recent search or result was opened again; it is saved as the newest recent search. */
data class SaveRecentResult(val result: ContentItem) : SearchIntent
