package app.feed

sealed interface FeedResult
