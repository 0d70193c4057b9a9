package app.events

import app.feed.OpenCreateResourcePost
import app.feed.OpenPageSelectionPopUp
import app.media.Shareable

/* The event detail's share requests under the names its view model reads. */

internal val OpenCreateResourcePost.resourceId: String get() = entityId

internal val OpenCreateResourcePost.resourceType: Shareable get() = shareable

internal val OpenPageSelectionPopUp.resourceId: Shareable get() = shareable

/** The pages to choose from; null lets the selection load the user's pages itself. */
internal val OpenPageSelectionPopUp.pages: List<String>? get() = null
