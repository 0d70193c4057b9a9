package app.loadstate

import app.model4.City

/** How far a list item's own content has loaded. */
sealed interface LoadState {

    object Status {
        /** A connected city's card starts as published, the current city (VHUMyCityHeader.isCurrentCity): its rows show. */
        val Idle: City.PublishStatus get() = City.PublishStatus.Published
    }
}
