package app.feed

sealed interface ArticleResult
