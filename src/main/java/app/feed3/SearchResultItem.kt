package app.feed3

/**
 * A search hit: one of the result kinds (Album, Article, City, …), each with its id and score.
 */
sealed interface SearchResultItem {
    sealed interface SearchItem : SearchResultItem {
        val id: String
        val score: Float
    }
}
