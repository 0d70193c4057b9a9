package app.feed

sealed interface PageResult
