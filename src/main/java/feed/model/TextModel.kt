package feed.model

/** The widget list's banner under the name the widget adapter builds it by. */
typealias TextModel = app.feed.model.VhuBanner
