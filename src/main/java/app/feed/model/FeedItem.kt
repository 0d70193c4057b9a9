package app.feed.model

import app.insights.StatEvent

/** The feed items of the city feed are built per source: the feed they show in, for their tracking. */
object FeedItem {

    enum class Source(val screen: StatEvent.Screen) {
        CITY_FEED(StatEvent.Screen.CITY_FEED),
    }
}
