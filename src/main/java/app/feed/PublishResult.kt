package app.feed

sealed interface PublishResult
