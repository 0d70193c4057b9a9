package app.cityoverview

/** The id of an event that the user can be interested in. */
typealias InterestEventId = String

/** An item of the overview's post feed. */
typealias FeedItemRecord = feed.model.Builder

/** A channel of the city. */
typealias Channel = app.model4.Channel

/** A post of the city's official page. */
typealias Post = app.content.ContentItem
