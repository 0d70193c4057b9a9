package app.content

/** A local news article as an entry of the news feed. */
data class LocalNewsItem(val content: ExternalNews) : ContentBase

/** The regional news articles, shown together as one entry of the news feed. */
data class RegionalNewsItem(val data: List<ExternalNews>) : ContentBase

/** A group of local news articles, shown together as one entry of the news feed. */
data class PostItem(val data: List<ExternalNews>) : ContentBase
