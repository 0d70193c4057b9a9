package app.feed

sealed interface ArticleEvent
