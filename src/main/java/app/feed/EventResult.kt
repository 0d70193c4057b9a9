package app.feed

sealed interface EventResult
