package app.loadstate

import app.model4.City

/** How far a list item's own content has loaded. */
sealed interface LoadState {

    object Status {
        /** Nothing is loaded for the item yet, so it counts as not published. */
        val Idle: City.PublishStatus get() = City.PublishStatus.Draft
    }
}
