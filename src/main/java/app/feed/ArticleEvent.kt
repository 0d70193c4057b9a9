package app.feed

/** The share and create-post requests of an item; the My City screen hands them on as its own events. */
sealed interface ArticleEvent : FeedEvent3
